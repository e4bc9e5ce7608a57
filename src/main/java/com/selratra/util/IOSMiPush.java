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
 * Pushes iOS notifications through the Xiaomi push Sender. Every public method ends in send
 * (reg_id, alias, userAccount) or broadcast (all or topics). Bad arguments throw
 * IllegalArgumentException, while send failures are only logged.
 */
public class IOSMiPush {

    /**
     * Two weeks in milliseconds: 14*24*60*60*1000 = 1,209,600,000. The L suffix makes the final
     * multiply long.
     */
    public static final long MAX_TIMETOLIVE = 14 * 24 * 60 * 60 *1000L; //离线消息最长存活时间，两周
    /**
     * One week in milliseconds: 604,800,000.
     */
    public static final long MAX_TIMETOSEND = 7 * 24 * 60 * 60 *1000L; //定时发送最长跨度，一周
    public static final int DEFAULT_RETRY_TIMES = 3;//默认重试次数
    /**
     * Lists longer than this are split into several Sender.send calls.
     */
    public static final int BATCH_SIZE = 1000;//单次批量推送最大数
    public static final String DEFAULT_SOUNDURL = "default"; //消息声音
    public static final int DEFAULT_BADGE = 0; //默认角标
    public static final String DEFAULT_CATEGORY = "action";

    private String appSecret;

    /**
     * Only the first call creates the instance, so the appSecret passed on any later call is
     * ignored and every caller shares the first secret. The field is volatile so the
     * unsynchronized first check never sees a half-built instance.
     */
    private static volatile IOSMiPush instance = null;

    /**
     * <pre class="en">
     * Binding Push box
     * </pre>
     * <pre class="zh-CN">
     * 绑定推送配置箱
     * </pre>
     *
     * @param appSecret
     */
    private IOSMiPush(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * <pre class="en">
     * Obtain the push object
     * </pre>
     * <pre class="zh-CN">
     * 获取推送对象
     * </pre>
     *
     * @param appSecret
     * @see #toRegId(List, String, Map)
     * @see #toRegId(List, String, String, Integer, String, Long, Long, Map)
     * @see #toRegId(String, String, Map)
     * @see #toRegId(String, String, String, Integer, String, Long, Long, Map)
     * @see #toAlias(List, String, Map)
     * @see #toAlias(List, String, String, Integer, String, Long, Long, Map)
     * @see #toAlias(String, String, Map)
     * @see #toAlias(String, String, String, Integer, String, Long, Long, Map)
     * @see #toUserAccount(List, String, Map)
     * @see #toUserAccount(List, String, String, Integer, String, Long, Long, Map)
     * @see #toUserAccount(String, String, Map)
     * @see #toUserAccount(String, String, String, Integer, String, Long, Long, Map)
     * @see #toAll(String, Map)
     * @see #toAll(String, String, Integer, String, Long, Long, Map)
     * @see #toTopic(String, String, Map)
     * @see #toTopic(List, String, Map)
     * @see #toTopic(String, String, String, Integer, String, Long, Long, Map)
     * @see #toTopic(List, String, String, Integer, String, Long, Long, Map)
     * @return
     */
    public static IOSMiPush getInstance(String appSecret){
        if(null == instance){
            synchronized (IOSMiPush.class) {
                if(null == instance){
                    instance = new IOSMiPush(appSecret);
                }
            }
        }
        return instance;
    }

    /**
     * <pre class="en">
     * Push to iOS devices, reg_id mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备，reg_id方式
     * </pre>
     *
     * @see IOSMiPush#toRegId(String, String, String, Integer, String, Long, Long, Map)
     * @param regId
     * @param description
     * @param extraParam
     */
    public void toRegId(String regId, String description, Map<String,String> extraParam){
        toRegId(regId, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Single device push iOS equipment, reg_id mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备单设备，reg_id方式
     * </pre>
     *
     * @param regId             iOS设备注册码
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toRegId(String regId, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        send(TargetType.REG_ID, regId, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Push iOS devices, reg_ id batch mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备，reg_id批量方式
     * </pre>
     *
     * @see IOSMiPush#toRegId(List, String, String, Integer, String, Long, Long, Map)
     * @param regIds
     * @param description
     * @param extraParam
     */
    public void toRegId(List<String> regIds, String description, Map<String,String> extraParam){
        toRegId(regIds, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Batch push IOS devices, reg_id batch mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备批量，reg_id批量方式
     * </pre>
     *
     * @param regIds     iOS设备注册码列表
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toRegId(List<String> regIds, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        send(TargetType.REG_ID, regIds, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Push IOS devices, by account name (alias) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备单设备，账号（alias）方式
     * </pre>
     *
     * @see IOSMiPush#toAlias(String, String, String, Integer, String, Long, Long, Map)
     * @param alias
     * @param description
     * @param extraParam
     */
    public void toAlias(String alias, String description, Map<String,String> extraParam){
        toAlias(alias, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Single device push iOS equipment, account name, (alias) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备单设备，账号名称（alias）方式
     * </pre>
     *
     * @param alias             iOS设备用户定义别名
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toAlias(String alias, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        send(TargetType.ALIAS, alias, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Push iOS devices in batches, account name (alias) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备批量，账号名称（alias）方式
     * </pre>
     *
     * @see IOSMiPush#toAlias(List, String, String, Integer, String, Long, Long, Map)
     * @param aliases
     * @param description
     * @param extraParam
     */
    public void toAlias(List<String> aliases, String description, Map<String,String> extraParam){
        toAlias(aliases, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Batch push IOS devices by account name (alias) method
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备批量，账号（alias）方式
     * </pre>
     *
     * @param aliases           iOS设备用户定义别名列表
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toAlias(List<String> aliases, String description,String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        send(TargetType.ALIAS, aliases, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Push iOS devices, by account name (userAccount) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备单设备，账号名称（userAccount）方式
     * </pre>
     *
     * @see IOSMiPush#toUserAccount(String, String, String, Integer, String, Long, Long, Map)
     * @param userAccount
     * @param description
     * @param extraParam
     */
    public void toUserAccount(String userAccount, String description, Map<String,String> extraParam){
        toUserAccount(userAccount, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Single device push IOS devices by account name (userAccount) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备单设备，账号名称（userAccount）方式
     * </pre>
     *
     * @param userAccount       iOS设备用户账户（通过设置账户可使用用户账户全网络发送消息），本身设置有用户名称。
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toUserAccount(String userAccount, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        send(TargetType.USER_ACCOUNT, userAccount, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Push IOS equipment in batches, account name (userAccount) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备批量，账号名称（userAccount）方式
     * </pre>
     *
     * @see IOSMiPush#toUserAccount(List, String, String, Integer, String, Long, Long, Map)
     * @param userAccounts
     * @param description
     * @param extraParam
     */
    public void toUserAccount(List<String> userAccounts, String description, Map<String,String> extraParam){
        toUserAccount(userAccounts, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Batch push IOS equipment by account name (userAccount) mode
     * </pre>
     * <pre class="zh-CN">
     * 推送给IOS设备批量，账号名称（userAccount）方式
     * </pre>
     *
     * @param userAccounts      iOS设备用户账户列表（通过设置账户可使用用户账户全网络发送消息），本身设置有用户名称。
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toUserAccount(List<String> userAccounts, String description,String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        send(TargetType.USER_ACCOUNT, userAccounts, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Push to all iOS devices in batches
     * </pre>
     * <pre class="zh-CN">
     * 推送给所有IOS设备批量
     * </pre>
     *
     * @see IOSMiPush#toAll(String, String, Integer, String, Long, Long, Map)
     * @param description
     * @param extraParam
     */
    public void toAll(String description, Map<String,String> extraParam){
        // Goes through the topic path with a null topic, which ends in broadcastAll just like the
        // full toAll overload.
        toTopic((String) null, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Broadcast IOS, full network broadcast
     * </pre>
     * <pre class="zh-CN">
     * 向IOS设备批量广播，全网络广播
     * </pre>
     *
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toAll(String description,String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        // The cast picks the String overload of broadcast, where a null topic means all devices.
        broadcast((String) null, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Broadcast IOS, topic broadcast
     * </pre>
     * <pre class="zh-CN">
     * 向IOS设备批量广播，topic广播
     * </pre>
     *
     * @see IOSMiPush#toTopic(String, String, String, Integer, String, Long, Long, Map)
     * @param topic
     * @param description
     * @param extraParam
     */
    public void toTopic(String topic, String description, Map<String,String> extraParam){
        toTopic(topic, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Broadcast IOS, topic broadcast
     * </pre>
     * <pre class="zh-CN">
     * 向IOS设备批量广播，topic广播
     * </pre>
     *
     * @see IOSMiPush#toTopic(List, String, String, Integer, String, Long, Long, Map)
     * @param topics
     * @param description
     * @param extraParam
     */
    public void toTopic(List<String> topics, String description, Map<String,String> extraParam){
        toTopic(topics, description, null, null, null, null, null, extraParam);
    }

    /**
     * <pre class="en">
     * Broadcast IOS, topic broadcast
     * </pre>
     * <pre class="zh-CN">
     * 向IOS设备批量广播，topic广播
     * </pre>
     *
     * @param topic             群组广播（非多个值广播，仅针对一个群组广播）
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toTopic(String topic, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        broadcast(topic, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    /**
     * <pre class="en">
     * Broadcast IOS, topic broadcast
     * </pre>
     * <pre class="zh-CN">
     * 向IOS设备批量广播，topic广播
     * </pre>
     *
     * @param topics            群组广播（多个值广播，最多5个值之间取或集）
     * @param description       消息描述
     * @param soundURL          消息声音（优先级低）
     * @param badge             消息“角标”（优先级低）
     * @param category          消息快捷操作iOS8以上快捷操作类型（优先级低）
     * @param timeToLive        离线消息的存活时间，毫秒级时间戳（如1*60*60*1000，代表离线消息在1小时有效）
     * @param timeToSend        定时发送消息。用自1970年1月1日以来经过的毫秒数表示。最多延迟发送一周，超过当前时间一周的取值将抛出IllegalArgumentException。
     * @param extraParam     消息参数，一些IOS特性需放在该参数内设置
     */
    public void toTopic(List<String> topics, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        broadcast(topics, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    private void send(TargetType targetType, String target, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        assertNotBlank(target, "消息接收方为空");
        // Wraps the single target so both overloads share the same validation and sending code.
        List<String> targets = new ArrayList<String>(1);
        targets.add(target);
        send(targetType, targets, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    private void send(TargetType targetType, List<String> targets, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        assertNotNull(targetType, "消息接收方类型为空");
        // Only rejects a null or empty list. Blank entries inside a longer list are sent as they
        // are.
        assertNotEmpty(targets, "消息接收方为空");
        assertNotBlank(description, "iOS消息description为空");
        // Only an upper bound is checked. A timeToSend at or before now passes, and so does 0 (it
        // is not null).
        assertTrue(null == timeToSend || timeToSend <= System.currentTimeMillis()+MAX_TIMETOSEND, "定时发送消息的时间跨度超过当前时间一周");
        // Blank strings count as unset here, not just null.
        soundURL = getDefaultValue(soundURL, DEFAULT_SOUNDURL);
        // Both null and 0 map to DEFAULT_BADGE, so a badge of 0 cannot be told apart from an unset
        // one.
        badge = getDefaultValue(badge, DEFAULT_BADGE);
        category = getDefaultValue(category, DEFAULT_CATEGORY);
        // A timeToLive greater than two weeks is dropped (set to null) rather than clamped, so
        // the message then carries no timeToLive at all.
        timeToLive = (null != timeToLive && timeToLive > MAX_TIMETOLIVE) ? null : timeToLive;

        Message.IOSBuilder messageBuilder = new Message.IOSBuilder()
                .description(description)
                .soundURL(soundURL)
                .badge(badge)
                .category(category);
        if(null != timeToLive){
            messageBuilder.timeToLive(timeToLive);
        }
        if(null != extraParam && !extraParam.isEmpty()){
            Iterator<Map.Entry<String, String>> iterator = extraParam.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a blank key or a blank value are skipped without notice.
                if(!StringUtil.isBlank(key) && !StringUtil.isBlank(value)){
                    messageBuilder.extra(key, value);
                }
            }
        }
        //测试环境还是正式环境在这里设置
        Constants.useOfficial();

        int size = targets.size();
        // A list holding exactly one target takes the single-target path too, so it is sent by
        // type-specific call rather than as a batch.
        if(targets.size() == 1){ //单个推送
            // Only the single-target path puts timeToSend on the message itself. The batch path
            // passes it to Sender.send instead.
            if(null != timeToSend){
                messageBuilder.timeToSend(timeToSend);
            }
            String target = targets.get(0);
            try {
                if(TargetType.REG_ID.equals(targetType)){
                    // A new Sender is made for each call, using the secret held by the shared
                    // instance.
                    log(new Sender(appSecret).send(messageBuilder.build(), target, DEFAULT_RETRY_TIMES), "iOS - reg_id : "+ target+ " [description : "+description+"]");
                }else if(TargetType.ALIAS.equals(targetType)){
                    log(new Sender(appSecret).sendToAlias(messageBuilder.build(), target, DEFAULT_RETRY_TIMES), "iOS - alias : "+ target+ " [description : "+description+"]");
                }else if(TargetType.USER_ACCOUNT.equals(targetType)){
                    log(new Sender(appSecret).sendToUserAccount(messageBuilder.build(), target, DEFAULT_RETRY_TIMES), "iOS - userAccount : "+ target+ " [description : "+description+"]");
                }
            } catch (IOException | ParseException e) {
                // Network and parse failures are logged and swallowed, so callers cannot tell a
                // failed push from a sent one.
                LoggerFactory.getLogger(IOSMiPush.class).error("iOS : " + e.getMessage(), e);
            }
        }else{ //批量推送
            // The batch Sender.send takes timeToSend as an argument rather than from the message,
            // and 0 stands for "send now". A null value, or one already 0, becomes 0L.
            timeToSend = getDefaultValue(timeToSend, 0L); // 未设置定时发送时传0
            // Ceiling division. For example, 2500 targets give 2 + 1 = 3 batches, and 2000 targets
            // give exactly 2.
            int batch = size/BATCH_SIZE + (size%BATCH_SIZE == 0 ? 0 : 1);
            try {
                // Built once and shared by every TargetedMessage in every batch, so all receivers
                // get the same content.
                Message message = messageBuilder.build();
                for(int i=0; i<batch; i++){
                    // Every batch but the last is full. With 2500 targets the sizes are 1000, 1000
                    // and 2500 - 2*1000 = 500.
                    int currentBatchSize = (i+1 < batch ? BATCH_SIZE : size - i*BATCH_SIZE);
                    List<TargetedMessage> targetedMessages = new ArrayList<TargetedMessage>(currentBatchSize);
                    for (int j = 0; j < currentBatchSize; j++) {
                        TargetedMessage targetdMessage = new TargetedMessage();
                        targetdMessage.setTarget(targetType.getValue(), targets.get(i*BATCH_SIZE+j));
                        targetdMessage.setMessage(message);
                        targetedMessages.add(targetdMessage);
                    }
                    // The log line carries the batch index, starting at 0, rather than the
                    // targets.
                    log(new Sender(appSecret).send(targetedMessages, DEFAULT_RETRY_TIMES, timeToSend), "iOS - "+ i+ " [description : "+description+"]");
                }
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(IOSMiPush.class).error("iOS : " + e.getMessage(), e);
            }
        }
    }

    private void broadcast(String topic, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        List<String> topics = new ArrayList<String>(1);
        // A null or blank topic leaves the list empty, which broadcasts to all devices.
        if(StringUtils.isNotBlank(topic)){ //如果有，则添加，如没有表示全体推送
            topics.add(topic);
        }
        broadcast(topics, description, soundURL, badge, category, timeToLive, timeToSend, extraParam);
    }

    private void broadcast(List<String> topics, String description, String soundURL, Integer badge, String category, Long timeToLive, Long timeToSend, Map<String,String> extraParam){
        // The List overloads reach here directly, so an empty topic list passes this check and
        // falls into broadcastAll, reaching every device. A null list throws NullPointerException
        // here, before any other check.
        assertTrue(topics.size() <= 5, "topic数量超过5");
        assertNotBlank(description, "iOS消息description为空");
        assertTrue(null == timeToSend || timeToSend <= System.currentTimeMillis()+MAX_TIMETOSEND, "定时发送消息的时间跨度超过当前时间一周");
        soundURL = getDefaultValue(soundURL, DEFAULT_SOUNDURL);
        badge = getDefaultValue(badge, DEFAULT_BADGE);
        category = getDefaultValue(category, DEFAULT_CATEGORY);
        // Same rule as in send: a timeToLive over two weeks is dropped, not clamped.
        timeToLive = (null != timeToLive && timeToLive > MAX_TIMETOLIVE) ? null : timeToLive;

        Message.IOSBuilder messageBuilder = new Message.IOSBuilder()
                .description(description)
                .soundURL(soundURL)
                .badge(badge)
                .category(category);
        if(null != timeToLive){
            messageBuilder.timeToLive(timeToLive);
        }
        if(null != timeToSend){
            messageBuilder.timeToSend(timeToSend);
        }
        if(null != extraParam && !extraParam.isEmpty()){
            Iterator<Map.Entry<String, String>> iterator = extraParam.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // As in send, extras with a blank key or value are left out.
                if(!StringUtil.isBlank(key) && !StringUtil.isBlank(value)){
                    messageBuilder.extra(key, value);
                }
            }
        }
        //测试环境还是正式环境在这里设置
        Constants.useOfficial();

        // No topic means a broadcast to every device.
        if(topics.size() == 0){ //全体广播
            try {
                log(new Sender(appSecret).broadcastAll(messageBuilder.build(), DEFAULT_RETRY_TIMES), "iOS - broadcastAll : [description : "+description+"]");
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(IOSMiPush.class).error("iOS : " + e.getMessage(), e);
            }
        }else if(topics.size() == 1){ //topic广播
            String topic = topics.get(0);
            try {
                log(new Sender(appSecret).broadcast(messageBuilder.build(), topic, DEFAULT_RETRY_TIMES), "iOS - topic : "+ topic+" [description : "+description+"]");
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(IOSMiPush.class).error("iOS : " + e.getMessage(), e);
            }
        }else{ //usersOfTopic进行OR广播
            try {
                // UNION reaches devices subscribed to any of the given topics, up to the five
                // allowed above.
                log(new Sender(appSecret).multiTopicBroadcast(messageBuilder.build(), topics, Sender.BROADCAST_TOPIC_OP.UNION, DEFAULT_RETRY_TIMES), "iOS - topic : "+ topics+" [description : "+description+"]");
            } catch (IOException | ParseException e) {
                LoggerFactory.getLogger(IOSMiPush.class).error("iOS : " + e.getMessage(), e);
            }
        }
    }

    private void assertNotNull(Object o, String message){
        if(null == o){
            throw new IllegalArgumentException(message);
        }
    }

    private void assertNotBlank(String s, String message){
        // Null, empty and whitespace-only strings all fail.
        if(StringUtils.isBlank(s)){
            throw new IllegalArgumentException(message);
        }
    }

    private void assertNotEmpty(List<?> list, String message){
        if(null == list || list.size() == 0){
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Takes a Boolean so that a null status fails like false.
     */
    private void assertTrue(Boolean status, String message){
        if(!Boolean.TRUE.equals(status)){
            throw new IllegalArgumentException(message);
        }
    }

    private String getDefaultValue(String param, String defaultValue){
        return StringUtils.isBlank(param) ? defaultValue : param;
    }

    /**
     * Zero counts as absent, the same as null.
     */
    private Integer getDefaultValue(Integer param, Integer defaultValue){
        return (null == param || 0 == param) ? defaultValue : param;
    }

    /**
     * With a default of 0L, both null and 0 come back as 0.
     */
    private Long getDefaultValue(Long param, Long defaultValue){
        return (null == param || 0L == param) ? defaultValue : param;
    }

    /**
     * Counts as success only when a non-blank messageId comes back with error code 0. Anything
     * else is logged as an error with the code and reason, and nothing is thrown.
     */
    private void log(Result result, String info){
        Logger logger = LoggerFactory.getLogger(IOSMiPush.class);
        String messageId = result.getMessageId();
        if(!StringUtils.isBlank(messageId) && (result.getErrorCode().getValue() == 0)){
            logger.info(messageId + " : " + info);
        }else{
            logger.error(info+" - ErrorCode : "+ result.getErrorCode().getFullDescription()+ " - Reason : "+ result.getReason());
        }
    }

    /**
     * These numbers are handed to TargetedMessage.setTarget as the kind of each target.
     * Renumbering them changes how the batch targets are addressed.
     */
    private enum TargetType{
        REG_ID {
            @Override
            public int getValue() {
                return 1;
            }
        },
        ALIAS {
            @Override
            public int getValue() {
                return 2;
            }
        },
        USER_ACCOUNT {
            @Override
            public int getValue() {
                return 3;
            }
        };

        public abstract int getValue();
    }
}
