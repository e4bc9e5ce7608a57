package com.selratra.util;

import com.xiaomi.xmpush.server.Constants;
import com.xiaomi.xmpush.server.Message;
import com.xiaomi.xmpush.server.Result;
import com.xiaomi.xmpush.server.Sender;
import com.xiaomi.xmpush.server.TargetedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.simple.parser.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 小米推送 - android
 */
public class AndroidMiPush {
    
    /** 两周的最长消息过期时间，单位毫秒 */
    public static final long MAX_TIMETOLIVE = 1209600000L;
    
    /** 定时发送的最长时间跨度（一周），单位毫秒 */
    public static final long MAX_TIMETOSEND = 604800000L;
    
    /** 默认重试 3 次 */
    public static final int DEFAULT_RETRY_TIMES = 3;
    
    /** 批量推送时每个批次的大小 */
    public static final int BATCH_SIZE = 1000;
    
    /** 通知栏消息 */
    public static final int PASSTHROUGH_NO = 0;
    
    /** 透传消息 */
    public static final int PASSTHROUGH_YES = 1;
    
    /** 默认通知类型 */
    public static final int DEFAULT_NOTIFYTYPE = 1;
    
    /** 默认通知 id */
    public static final Integer DEFAULT_NOTIFYID = 0;
    
    /** 默认不开启流控 */
    public static final Boolean DEFAULT_ENABLEFLOWCONTROL = Boolean.FALSE;
    
    private String appSecret;
    private String packageName;
    
    /**
     * Private, so getInstance is the only way to obtain an object. Both fields are set here and
     * never reassigned afterwards.
     */
    private AndroidMiPush(String appSecret, String packageName) {
        this.appSecret = appSecret;
        this.packageName = packageName;
    }
    
    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built object.
     * Without it, another thread could see a non-null reference before the constructor's field
     * writes are visible.
     */
    private volatile static AndroidMiPush instance = null;
    
    /**
     * Returns the one shared instance. Only the first call's appSecret and packageName are stored.
     * Every later call returns that same object, and its arguments have no effect, so a different
     * secret or package cannot be used through this method once an instance exists.
     */
    public static AndroidMiPush getInstance(String appSecret, String packageName) {
        // The first check, made without the lock, keeps the common path lock-free. The second
        // check inside the lock stops two threads that both saw null from each building an
        // instance.
        if (null == instance) {
            synchronized (AndroidMiPush.class) {
                if (null == instance) {
                    instance = new AndroidMiPush(appSecret, packageName);
                }
            }
        }
        return instance;
    }
    
    /*----------------------------------- App 消息发送 -----------------------------------*/
    
    /**
     * 向指定的 regId 发送透传消息
     * @param regId 
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toRegId(String regId, String payload, Map<String, String> extraParam) {
        // Pass-through form. passThrough is TRUE, so the payload must not be blank, while title
        // and description may be null.
        toRegId(regId, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向指定的 regId 发送通知栏消息
     * @param regId 
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toRegId(String regId, String title, String description, Map<String, String> extraParam) {
        // Notification form. passThrough is FALSE, so a blank title or description throws
        // IllegalArgumentException.
        toRegId(regId, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向指定的 regId 发送通知栏和透传消息
     * @param regId
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toRegId(String regId, String title, String description, String payload, Map<String, String> extraParam) {
    	// Passes FALSE, so this sends a notification that also carries the payload. Title and
    	// description are still required, and a blank payload is reduced to null.
    	toRegId(regId, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向指定的 regId 发送通知栏和透传消息
     * @param regId 
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toRegId(String regId,
            			String title,
            			String description,
            			String payload,
            			Boolean passThrough,
            			Integer notifyType,
            			Integer notifyId,
            			Boolean enableFlowControl,
            			Long timeToLive,
            			Long timeToSend,
            			Map<String, String> extraParam) {
        
        // send wraps the single regId into a one-element list. A blank regId throws
        // IllegalArgumentException before any network call.
        send(TargetType.REG_ID, regId, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向指定的 regId 发送透传消息
     * @param regIds 
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toRegId(List<String> regIds, String payload, Map<String, String> extraParam) {
        toRegId(regIds, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向指定的 regId 发送通知栏消息
     * @param regIds 
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toRegId(List<String> regIds, String title, String description, Map<String, String> extraParam) {
        toRegId(regIds, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向指定的 regId 发送通知栏和透传消息
     * @param regIds
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toRegId(List<String> regIds, String title, String description, String payload, Map<String, String> extraParam) {
    	toRegId(regIds, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向指定的 regId 发送通知栏和透传消息
     * @param regIds 
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toRegId(List<String> regIds,
            			String title,
            			String description,
            			String payload,
            			Boolean passThrough,
            			Integer notifyType,
            			Integer notifyId,
            			Boolean enableFlowControl,
            			Long timeToLive,
            			Long timeToSend,
            			Map<String, String> extraParam) {
       
    	// A list holding exactly one regId takes the single-target path with its own timeToSend
    	// handling. Two or more go through the batched path in groups of BATCH_SIZE. A null or
    	// empty list throws IllegalArgumentException.
    	send(TargetType.REG_ID, regIds, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送透传消息
     * 
     * @param alias 别名
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toAlias(String alias, String payload, Map<String, String> extraParam) {
        toAlias(alias, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送通知栏消息
     * 
     * @param alias 别名
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toAlias(String alias, String title, String description, Map<String, String> extraParam) {
        toAlias(alias, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送通知栏和透传消息
     * 
     * @param alias 别名
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toAlias(String alias, String title, String description, String payload, Map<String, String> extraParam) {
    	toAlias(alias, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送通知栏和透传消息
     * 
     * @param alias 别名
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toAlias(String alias,
            			String title,
            			String description,
            			String payload,
            			Boolean passThrough,
            			Integer notifyType,
            			Integer notifyId,
            			Boolean enableFlowControl,
            			Long timeToLive,
            			Long timeToSend,
            			Map<String, String> extraParam) {
       
    	send(TargetType.ALIAS, alias, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送透传消息
     * 
     * @param aliases 别名
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toAlias(List<String> aliases, String payload, Map<String, String> extraParam) {
        toAlias(aliases, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送通知栏消息
     * 
     * @param aliases 别名
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toAlias(List<String> aliases, String title, String description, Map<String, String> extraParam) {
        toAlias(aliases, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送通知栏和透传消息
     * 
     * @param aliases 别名
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toAlias(List<String> aliases, String title, String description, String payload, Map<String, String> extraParam) {
    	toAlias(aliases, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向别名为 alias 的手机发送通知栏和透传消息
     * 
     * @param aliases 别名
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toAlias(List<String> aliases,
            			String title,
            			String description,
            			String payload,
            			Boolean passThrough,
            			Integer notifyType,
            			Integer notifyId,
            			Boolean enableFlowControl,
            			Long timeToLive,
            			Long timeToSend,
            			Map<String, String> extraParam) {
       
    	send(TargetType.ALIAS, aliases, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向 user_account 手机发送透传消息
     * 
     * @param userAccount 账号
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toUserAccount(String userAccount, String payload, Map<String, String> extraParam) {
        toUserAccount(userAccount, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向 user_account 手机发送通知栏消息
     * 
     * @param userAccount 账号
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toUserAccount(String userAccount, String title, String description, Map<String, String> extraParam) {
        toUserAccount(userAccount, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向 user_account 手机发送通知栏和透传消息
     * 
     * @param userAccount 账号
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toUserAccount(String userAccount, String title, String description, String payload, Map<String, String> extraParam) {
    	toUserAccount(userAccount, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向 user_account 手机发送通知栏和透传消息
     * 
     * @param userAccount 账号
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toUserAccount(String userAccount,
            			String title,
            			String description,
            			String payload,
            			Boolean passThrough,
            			Integer notifyType,
            			Integer notifyId,
            			Boolean enableFlowControl,
            			Long timeToLive,
            			Long timeToSend,
            			Map<String, String> extraParam) {
       
    	send(TargetType.USER_ACCOUNT, userAccount, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向 user_account 手机发送透传消息
     * 
     * @param userAccounts 账号
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toUserAccount(List<String> userAccounts, String payload, Map<String, String> extraParam) {
        toUserAccount(userAccounts, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向 user_account 手机发送通知栏消息
     * 
     * @param userAccounts 账号
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toUserAccount(List<String> userAccounts, String title, String description, Map<String, String> extraParam) {
        toUserAccount(userAccounts, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向 user_account 手机发送通知栏和透传消息
     * 
     * @param userAccounts 账号
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toUserAccount(List<String> userAccounts, String title, String description, String payload, Map<String, String> extraParam) {
    	toUserAccount(userAccounts, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向 user_account 手机发送通知栏和透传消息
     * 
     * @param userAccounts 账号
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toUserAccount(List<String> userAccounts,
            			String title,
            			String description,
            			String payload,
            			Boolean passThrough,
            			Integer notifyType,
            			Integer notifyId,
            			Boolean enableFlowControl,
            			Long timeToLive,
            			Long timeToSend,
            			Map<String, String> extraParam) {
       
    	send(TargetType.USER_ACCOUNT, userAccounts, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向所有的手机发送透传消息
     * 
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toAll(String payload, Map<String, String> extraParam) {
        // The (String) cast is needed to pick the String overload of toTopic over the List one.
        // The null topic leaves the topic list empty, which broadcast turns into a send to every
        // device.
        toTopic((String) null, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向所有的手机发送通知栏消息
     * 
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toAll(String title, String description, Map<String, String> extraParam) {
        toTopic((String) null, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向所有的手机发送通知栏和透传消息
     * 
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toAll(String title, String description, String payload, Map<String, String> extraParam) {
        toTopic((String) null, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向所有的手机发送通知栏和透传消息
     * 
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     * @param extraParam 额外参数
     */
    public void toAll(String title,
    				String description,
    				String payload,
    				Boolean passThrough,
    				Integer notifyType,
    				Integer notifyId,
    				Boolean enableFlowControl,
    				Long timeToLive,
    				Long timeToSend,
    				Map<String, String> extraParam) {

    	// The same cast here picks the String overload of broadcast. The null topic produces an
    	// empty list and so a broadcastAll call.
    	broadcast((String) null, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送透传消息
     * 
     * @param topic 话题
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toTopic(String topic, String payload, Map<String, String> extraParam) {
        toTopic(topic, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送通知栏消息
     * 
     * @param topic 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toTopic(String topic, String title, String description, Map<String, String> extraParam) {
        toTopic(topic, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送通知栏和透传消息
     * 
     * @param topic 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toTopic(String topic, String title, String description, String payload, Map<String, String> extraParam) {
        toTopic(topic, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送通知栏和透传消息
     * 
     * @param topic 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toTopic(String topic,
    				String title,
    				String description,
    				String payload,
    				Boolean passThrough,
    				Integer notifyType,
    				Integer notifyId,
    				Boolean enableFlowControl,
    				Long timeToLive,
    				Long timeToSend,
    				Map<String, String> extraParam) {

    	// A blank topic string is not rejected. It is left out of the topic list, so the message
    	// goes to all devices instead of to a topic.
    	broadcast(topic, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送透传消息
     * 
     * @param topics 话题
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toTopic(List<String> topics, String payload, Map<String, String> extraParam) {
        toTopic(topics, null, null, payload, Boolean.TRUE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送通知栏消息
     * 
     * @param topics 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param extraParam 额外参数
     */
    public void toTopic(List<String> topics, String title, String description, Map<String, String> extraParam) {
        toTopic(topics, title, description, null, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送通知栏和透传消息
     * 
     * @param topics 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param extraParam 额外参数
     */
    public void toTopic(List<String> topics, String title, String description, String payload, Map<String, String> extraParam) {
        toTopic(topics, title, description, payload, Boolean.FALSE, null, null, null, null, null, extraParam);
    }
    
    /**
     * 向订阅 topic 的手机发送通知栏和透传消息
     * 
     * @param topics 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    public void toTopic(List<String> topics,
    				String title,
    				String description,
    				String payload,
    				Boolean passThrough,
    				Integer notifyType,
    				Integer notifyId,
    				Boolean enableFlowControl,
    				Long timeToLive,
    				Long timeToSend,
    				Map<String, String> extraParam) {

    	// More than five topics throws IllegalArgumentException. An empty list sends to all
    	// devices, and two or more topics are combined with UNION.
    	broadcast(topics, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /*----------------------------------- 私有方法 -----------------------------------*/
    
    /**
     * 单点|批量 消息发送
     * 
     * @param targetType 消息接收方类型
     * @param target 接收方
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    private void send(TargetType targetType,
                      String target,
                      String title,
                      String description,
                      String payload,
                      Boolean passThrough,
                      Integer notifyType,
                      Integer notifyId,
                      Boolean enableFlowControl,
                      Long timeToLive,
                      Long timeToSend,
                      Map<String, String> extraParam) {
        
        // 整理参数
        assertNotBlank(target, "消息接收方为空");
        
        // Capacity 1 because exactly one element is added. Wrapping the target lets single and
        // list callers share one code path, where a size of 1 selects the single-target branch.
        List<String> targets = new ArrayList<String>(1);
        targets.add(target);
        
        send(targetType, targets, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 单点|批量 消息发送
     * 
     * @param targetType 消息接收方类型
     * @param targets 接收方
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThroughValue 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    private void send(TargetType targetType,
                      List<String> targets,
                      String title,
                      String description,
                      String payload,
                      Boolean passThroughValue,
                      Integer notifyType,
                      Integer notifyId,
                      Boolean enableFlowControl,
                      Long timeToLive,
                      Long timeToSend,
                      Map<String, String> extraParam) {
        
        // 整理参数
        assertNotNull(targetType, "消息接收方类型为空");
        // Checks run in this order: targetType, targets, timeToSend, then the fields for the
        // chosen message type. The first rule that fails decides which message the exception
        // carries.
        assertNotEmpty(targets, "消息接收方为空");
        // A null timeToSend passes. Any value up to now plus MAX_TIMETOSEND passes, including
        // times already in the past. For example, with now at 1,000,000,000,000 ms the latest
        // accepted value is 1,000,604,800,000.
        assertTrue((null == timeToSend ? true : timeToSend <= System.currentTimeMillis() + MAX_TIMETOSEND), "定时发送消息的时间跨度超过当前时间一周");
        
        int passThrough = PASSTHROUGH_NO;
        // Boolean.TRUE.equals treats null as false. A null passThroughValue therefore builds a
        // notification message and requires a title and a description.
        if (Boolean.TRUE.equals(passThroughValue)) {
            assertNotBlank(payload, "安卓透传消息payload为空");
            passThrough = PASSTHROUGH_YES;
            // A blank title or description is turned into null rather than passed on as
            // whitespace. A blank payload gets the same treatment in the notification branch.
            title = getDefaultValue(title, null);
            description = getDefaultValue(description, null);
        } else {
            assertNotBlank(title, "安卓通知栏消息title为空");
            assertNotBlank(description, "安卓通知栏消息description为空");
            payload = getDefaultValue(payload, null);
        }
        // Zero counts as missing here. notifyType 0 becomes DEFAULT_NOTIFYTYPE (1), and notifyId 0
        // stays 0 because DEFAULT_NOTIFYID is itself 0. enableFlowControl is replaced only when
        // null.
        notifyType = getDefaultValue(notifyType, DEFAULT_NOTIFYTYPE);
        notifyId = getDefaultValue(notifyId, DEFAULT_NOTIFYID);
        enableFlowControl = getDefaultValue(enableFlowControl, DEFAULT_ENABLEFLOWCONTROL);
        // timeToLive is dropped, not clamped, when it is greater than MAX_TIMETOLIVE. The message
        // is then built with no timeToLive setting at all. Values at or below that bound,
        // including zero and negatives, are passed on unchanged.
        if (null != timeToLive && timeToLive > MAX_TIMETOLIVE) {
            timeToLive = null;
        }
        
        // Every message is restricted to the packageName held by the singleton.
        Message.Builder androidMessageBuilder = new Message.Builder()
                .payload(payload)
                .title(title)
                .description(description)
                .passThrough(passThrough)
                .notifyType(notifyType)
                .restrictedPackageName(packageName)
                .notifyId(notifyId)
                .enableFlowControl(enableFlowControl);
        
        if (null != timeToLive) {
            androidMessageBuilder.timeToLive(timeToLive);
        }
        
        // 添加特殊参数
        if (null != extraParam && !extraParam.isEmpty()) {
        	Iterator<Map.Entry<String, String>> iterator = extraParam.entrySet().iterator();
        	
        	while (iterator.hasNext()) {
        		Map.Entry<String, String> entry = iterator.next();
        		
        		String key = entry.getKey();
        		String value = entry.getValue();
        		
        		// Entries with a blank key or a blank value are skipped without error. A map
        		// holding only such entries adds no extras.
        		if (StringUtil.isBlank(key) || StringUtil.isBlank(value)) {
        			continue;
        		}
        		
        		// 添加特殊参数，简单的 key - value 对
        		androidMessageBuilder.extra(key, value);
        	}
        }
        
        // 使用官方推送
        Constants.useOfficial();
        
        /*
         * 消息发送
         */
        int size = targets.size();
        
        // timeToSend is set on the message only in this branch. The batch branch below passes it
        // to Sender.send as a separate argument instead, so the two paths must be kept in step
        // when scheduling changes.
        if (targets.size() == 1) { // 单点传播
            
            /*
             * 向单个接收方发送消息，失败时重试 DEFAULT_RETRY_TIMES 次
             */
            
            // 定时发送
            if (null != timeToSend) {
                androidMessageBuilder.timeToSend(timeToSend);
            }
            
            String target = targets.get(0);
            
            // IOException and ParseException are logged and not rethrown, so the caller gets no
            // sign that the send failed. Runtime exceptions still propagate.
            try {
                if (TargetType.REG_ID.equals(targetType)) { // push by regId
                    
                    log(new Sender(appSecret).send(androidMessageBuilder.build(), target, DEFAULT_RETRY_TIMES), "android - reg_id : " + target + " [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
                    
                } else if (TargetType.ALIAS.equals(targetType)) { // push by alias
                    
                    log(new Sender(appSecret).sendToAlias(androidMessageBuilder.build(), target, DEFAULT_RETRY_TIMES), "android - alias : " + target + " [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
                    
                } else if (TargetType.USER_ACCOUNT.equals(targetType)) { // push by userAccount
                    
                    log(new Sender(appSecret).sendToUserAccount(androidMessageBuilder.build(), target, DEFAULT_RETRY_TIMES), "android - userAccount : " + target + " [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
                }
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(AndroidMiPush.class).error("android : " + e.getMessage(), e);
            }
            
        } else { // 批量传播
            
            /*
             * 向多个接收方发送同一条消息，每批最多 BATCH_SIZE 个接收方
             */
            
            // 设置消息发送时间
            timeToSend = getDefaultValue(timeToSend, 0L);
            
            /*
             * 按 BATCH_SIZE 分批推送
             */
            int batch = (size / BATCH_SIZE) + (size % BATCH_SIZE == 0 ? 0 : 1);
            
            // One try block covers every batch. If batch i throws IOException or ParseException,
            // the remaining batches are never sent and the error is only logged. Batches already
            // sent stay sent. Just above, a null or zero timeToSend was turned into 0L, so
            // Sender.send always receives a plain long here.
            try {
                
                // Built once and shared by every TargetedMessage in every batch. All recipients
                // therefore get the same content, timeToLive and extras.
                Message androidMessage = androidMessageBuilder.build();
                
                // batch is the ceiling of size / BATCH_SIZE. For example, 2500 targets give 2 + 1
                // = 3 batches, and 2000 targets give exactly 2.
                for (int i = 0; i < batch; i++) {
                    
                    // Every batch but the last is full, and the last takes the remainder. With
                    // 2500 targets the batches hold 1000, 1000 and 2500 - 2 * 1000 = 500. When
                    // size is a multiple of BATCH_SIZE the last batch is full too, e.g. 2000 - 1 *
                    // 1000 = 1000.
                    int currentBatchSize = i + 1 < batch 
                                           ? BATCH_SIZE 
                                           : (size - i * BATCH_SIZE);
                    
                    List<TargetedMessage> targetedMessages = new ArrayList<TargetedMessage>(currentBatchSize);
                    
                    for (int j = 0; j < currentBatchSize; j++) {
                        // Each target is read at index i * BATCH_SIZE + j, so batch 2, position 0
                        // reads targets.get(2000). The type code set on it comes from
                        // TargetType.getValue.
                        TargetedMessage targetedMessage = new TargetedMessage();
                        // 按接收方类型设置目标
                        targetedMessage.setTarget(targetType.getValue(), targets.get(i * BATCH_SIZE + j));
                        targetedMessage.setMessage(androidMessage);
                        
                        targetedMessages.add(targetedMessage);
                    }
                    
                    // One Sender call and one log line per batch. The log names the batch index,
                    // not the individual targets.
                    log(new Sender(appSecret).send(targetedMessages, DEFAULT_RETRY_TIMES, timeToSend), "android - batch: " + i + " [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
                }
                
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(AndroidMiPush.class).error("android : " + e.getMessage(), e);
            }
        }
    }
    
    /**
     * 广播推送
     * 
     * @param topic 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThrough 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    private void broadcast(String topic,
    				String title,
    				String description,
    				String payload,
    				Boolean passThrough,
    				Integer notifyType,
    				Integer notifyId,
    				Boolean enableFlowControl,
    				Long timeToLive,
    				Long timeToSend,
    				Map<String, String> extraParam) {
    	
    	// Capacity 1 because at most one topic is added. A null, empty or whitespace-only topic
    	// leaves the list empty, and the list overload then sends to every device.
    	List<String> topics = new ArrayList<String>(1);
    	
    	if (StringUtils.isNotBlank(topic)) {
    		topics.add(topic);
    	}
    	
    	broadcast(topics, title, description, payload, passThrough, notifyType, notifyId, enableFlowControl, timeToLive, timeToSend, extraParam);
    }
    
    /**
     * 广播推送
     * 
     * @param topics 话题
     * @param title 消息标题
     * @param description 消息描述
     * @param payload 消息体
     * @param passThroughValue 消息类型：{@link #PASSTHROUGH_YES 透传}，{@link #PASSTHROUGH_NO 通知栏}
     * @param notifyType DEFAULT_ALL = -1; // 使用默认提示 DEFAULT_SOUND = 1; // 使用默认声音 DEFAULT_VIBRATE = 2; // 使用默认震动 DEFAULT_LIGHTS = 4; // 使用默认led灯光
     * @param notifyId 默认值为0，相同NotifyID的通知会覆盖之前的通知，不同NotifyID则独立显示
     * @param enableFlowControl 开启流控，默认值：false
     * @param timeToLive 消息离线存储时长，超过{@link #MAX_TIMETOLIVE}则不设置
     * @param timeToSend 设置消息发送时间(time in millis)，消息会在timeToSend指定的时间发送。 定时发送消息的最长时间跨度{@link #MAX_TIMETOSEND}
     */
    private void broadcast(List<String> topics,
                      String title,
                      String description,
                      String payload,
                      Boolean passThroughValue,
                      Integer notifyType,
                      Integer notifyId,
                      Boolean enableFlowControl,
                      Long timeToLive,
                      Long timeToSend,
                      Map<String, String> extraParam) {
        
        // 整理参数
        assertTrue((topics.size() <= 5), "topic数量超过5");
        // topics must not be null, since size() is called on it just above. At most five topics
        // are allowed. The timeToSend bound is the same as in send.
        assertTrue((null == timeToSend ? true : timeToSend <= System.currentTimeMillis() + MAX_TIMETOSEND), "定时发送消息的时间跨度超过当前时间一周");
        
        int passThrough = PASSTHROUGH_NO;
        if (Boolean.TRUE.equals(passThroughValue)) {
            assertNotBlank(payload, "安卓透传消息payload为空");
            passThrough = PASSTHROUGH_YES;
            title = getDefaultValue(title, null);
            description = getDefaultValue(description, null);
        } else {
            assertNotBlank(title, "安卓通知栏消息title为空");
            assertNotBlank(description, "安卓通知栏消息description为空");
            payload = getDefaultValue(payload, null);
        }
        notifyType = getDefaultValue(notifyType, DEFAULT_NOTIFYTYPE);
        notifyId = getDefaultValue(notifyId, DEFAULT_NOTIFYID);
        enableFlowControl = getDefaultValue(enableFlowControl, DEFAULT_ENABLEFLOWCONTROL);
        if (null != timeToLive && timeToLive > MAX_TIMETOLIVE) {
            timeToLive = null;
        }
        
        Message.Builder androidMessageBuilder = new Message.Builder()
                .payload(payload)
                .title(title)
                .description(description)
                .passThrough(passThrough)
                .notifyType(notifyType)
                .restrictedPackageName(this.packageName)
                .notifyId(notifyId)
                .enableFlowControl(enableFlowControl);
        
        if (null != timeToLive) {
            androidMessageBuilder.timeToLive(timeToLive);
        }
        
        // In broadcasts a present timeToSend is always set on the message itself, unlike the
        // batched path of send.
        if (null != timeToSend) {
            androidMessageBuilder.timeToSend(timeToSend);
        }
        
        // 添加特殊参数
        if (null != extraParam && !extraParam.isEmpty()) {
        	Iterator<Map.Entry<String, String>> iterator = extraParam.entrySet().iterator();
        	
        	while (iterator.hasNext()) {
        		Map.Entry<String, String> entry = iterator.next();
        		
        		String key = entry.getKey();
        		String value = entry.getValue();
        		
        		if (StringUtil.isBlank(key) || StringUtil.isBlank(value)) {
        			continue;
        		}
        		
        		// 添加特殊参数，简单的 key - value 对
        		androidMessageBuilder.extra(key, value);
        	}
        }
        
        // 使用官方推送
        Constants.useOfficial();
        
        /*
         * 消息发送
         */
        if (topics.size() == 0) { // 『广播』推送
            
            // An empty topic list means every device, not an error. A blank topic passed through
            // the String overload also ends up here.
            try {
                // 向所有设备广播
                log(new Sender(appSecret).broadcastAll(androidMessageBuilder.build(), DEFAULT_RETRY_TIMES),
                        "android - broadcastAll : [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(AndroidMiPush.class).error("android : " + e.getMessage(), e);
            }
            
        } else if (topics.size() == 1) { // 单个『话题』推送
            
            String topic = topics.get(0);
            try {
                // broadcast the message to the given topic
                log(new Sender(appSecret).broadcast(androidMessageBuilder.build(), topic, DEFAULT_RETRY_TIMES),
                        "android - topic : " + topic + " [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(AndroidMiPush.class).error("android : " + e.getMessage(), e);
            }
            
        } else { // 多个『话题』推送
            
            // The size checks above keep this branch at two to five topics. UNION means a device
            // subscribed to any one of them receives the message.
            try {
                // multi topic broadcast
                log(new Sender(appSecret).multiTopicBroadcast(androidMessageBuilder.build(), topics, Sender.BROADCAST_TOPIC_OP.UNION, DEFAULT_RETRY_TIMES),
                        "android - topic : " + topics + " [passThrough : " + passThrough + ", payload : " + payload + ", title : " + title + ", description : " + description + "]");
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(AndroidMiPush.class).error("android : " + e.getMessage(), e);
            }
        }
    }
    
    /**
     * private Tool Method - Guard
     * 
     * @param value <code>null</code>
     */
    private void assertNotNull(Object value, String message) {
        if (null == value) {
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * private Tool Method - Guard
     * 
     * @param value blank: 值为空; <code>null</code>, '', ' '
     */
    private void assertNotBlank(String value, String message) {
        if (StringUtils.isBlank(value)) {
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * private Tool Method - Guard
     * 
     * @param list <code>null</code> OR empty:集合为空
     */
    private void assertNotEmpty(List<?> list, String message) {
        if (null == list || list.size() == 0) {
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * private Tool Method - Guard
     * 
     * @param value <code>true</code>
     */
    private void assertTrue(Boolean value, String message) {
        // Takes a Boolean, so null fails the check just as false does.
        if (!Boolean.TRUE.equals(value)) {
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * private Tool Method - Messgae Handler
     * 
     * @param input - <code>null</code>, '', ' '
     * @param output
     */
    private String getDefaultValue(String input, String output) {
        // Blank means null, empty or whitespace only, and any of these returns output. For
        // example, getDefaultValue(" ", null) gives null.
        return StringUtils.isBlank(input) ? output : input;
    }
    
    /**
     * private Tool Method - Messgae Handler
     * 
     * @param input - <code>null</code>, 0
     * @param output
     */
    private Integer getDefaultValue(Integer input, Integer output) {
        // Zero is treated like null. For example, getDefaultValue(0, 1) returns 1, and
        // getDefaultValue(5, 1) returns 5.
        return (null == input || 0 == input.intValue()) ? output : input;
    }
    
    /**
     * private Tool Method - Messgae Handler
     * 
     * @param input - <code>null</code>, 0
     * @param output
     */
    private Long getDefaultValue(Long input, Long output) {
        // Used for timeToSend in the batch path, where null and 0 both give 0L.
        return (null == input || 0L == input.longValue()) ? output : input;
    }
    
    /**
     * private Tool Method - Messgae Handler
     * 
     * @param input - <code>null</code>
     * @param output
     */
    private Boolean getDefaultValue(Boolean input, Boolean output) {
        // Only null is replaced. FALSE is kept as given.
        return (null == input) ? output : input;
    }
    
    /**
     * 打印日志
     * 
     * @param result 结果集
     * @param message 消息日志
     */
    private void log(Result result, String message) {
        
        Logger logger = LoggerFactory.getLogger(AndroidMiPush.class);
        
        String messageId = result.getMessageId();
        
        // A send counts as successful only with a non-blank message id and an error code value of
        // 0. Anything else is logged at error level with the code's full description and the
        // reason.
        if (StringUtils.isNotBlank(messageId) && result.getErrorCode().getValue() == 0) {
            logger.info(messageId + " : " + message);
        } else {
            String log = message + " - " + "ErrorCode : " + result.getErrorCode().getFullDescription() + " - " + "Reason : " + result.getReason();
            logger.error(log);
        }
    }
    
    /**
     * 向谁发送消息
     */
    private enum TargetType {
        
        /** 1: reg_id方式 */
        REG_ID {
            // These values are passed to TargetedMessage.setTarget in the batch path as the target
            // type. Changing them changes what the library is told about each target.
            @Override   public int getValue() {
                return 1;
            }
        },
        
        /** 2: 别名方式 */
        ALIAS {
            @Override   public int getValue() {
                return 2;
            }
        },
        
        /** 3: user_account方式 */
        USER_ACCOUNT {
            @Override   public int getValue() {
                return 3;
            }
        };
     
        public abstract int getValue();
    }
    
}
