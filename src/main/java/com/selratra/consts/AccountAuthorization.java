/*
 * Defines the account data an app may be granted. Each constant holds one bit of a Long mask, a
 * display name and the level that grants it. The static helpers test a mask against one constant,
 * expand a mask into its constants, and list one level's constants as ungranted DTOs.
 */
package com.selratra.consts;

import com.selratra.dto.AccountAuthorizationDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用可获取的账号信息，value 为授权掩码中的位
 */
public enum AccountAuthorization {
	/**
	 * Every value is a distinct power of two, so a mask of 5 means ID_CARD (1) plus ACCOUNT_ID
	 * (4); a new constant needs the next unused bit, 512.
	 */
	ID_CARD(1L, "实名信息", AuthorizationLevel.USER),
	GZPSO_TOKEN(2L, "省网上办事大厅令牌", AuthorizationLevel.ADMIN),
	ACCOUNT_ID(4L, "账号ID", AuthorizationLevel.USER),
	ID_CARD_ADMIN(8L, "实名信息及手机号", AuthorizationLevel.ADMIN),
	WEAK_ACCOUNT_ID(16L, "账号ID（无需授权）", AuthorizationLevel.NONE),
	RS_KJD(32L, "社保卡制卡进度", AuthorizationLevel.ADMIN),
	RS_KZT(64L, "社保卡状态", AuthorizationLevel.ADMIN),
	RS_INFO(128L, "人社基本信息及参保信息", AuthorizationLevel.ADMIN),
	RS_YLBX(256L, "养老保险信息", AuthorizationLevel.ADMIN);

	private final Long value;
	private final String name;
	private final AuthorizationLevel level;

	private AccountAuthorization(Long value, String name, AuthorizationLevel level) {
		this.value = value;
		this.name = name;
		this.level = level;
	}

	public Long getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public AuthorizationLevel getLevel() {
		return level;
	}

	/**
	 * 掩码 granted 中是否含有 accountAuthorization
	 */
	public static boolean contains(Long granted, AccountAuthorization accountAuthorization) {
		// A null mask counts as holding nothing and yields false rather than failing when unboxed.
		return null != granted && (granted & accountAuthorization.getValue()) != 0;
	}

	/**
	 * 掩码 granted 中含有的全部授权
	 */
	public static List<AccountAuthorization> resolve(Long granted) {
		List<AccountAuthorization> accountAuthorizations = new ArrayList<AccountAuthorization>();
		for (AccountAuthorization accountAuthorization : values()) {
			if (contains(granted, accountAuthorization)) {
				accountAuthorizations.add(accountAuthorization);
			}
		}
		return accountAuthorizations;
	}

	/**
	 * level 级别的全部授权，granted 均为 false
	 */
	public static List<AccountAuthorizationDto> toDtos(AuthorizationLevel level) {
		List<AccountAuthorizationDto> dtos = new ArrayList<AccountAuthorizationDto>();
		for (AccountAuthorization accountAuthorization : values()) {
			if (accountAuthorization.getLevel().equals(level)) {
				dtos.add(new AccountAuthorizationDto(accountAuthorization.getValue(), false));
			}
		}
		return dtos;
	}
}
