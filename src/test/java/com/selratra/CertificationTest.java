/*
 * Exercises real-name certification end to end over Motan: certify() files a new account's name,
 * ID number and three photo URLs, then the tests read them back masked and as signed download
 * links, and audit them to a pass or a refusal. Each case builds its own account from a fresh
 * mobile, so the cases share nothing but the running program.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selratra.consts.CertificationAuditType;
import com.selratra.consts.CertificationStatus;
import com.selratra.entity.Account;
import com.selratra.service.AccountService;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * Real-name certification of app accounts.
 */
public class CertificationTest {

	/**
	 * Bucket prefix: the submitted photo URLs sit under it, and the signed links returned are cut
	 * at its length to recover the object key.
	 */
	private static final String OSS = "https://selratra-certificate.oss-cn-hangzhou.aliyuncs.com/";

	private final AccountService accountService = Fixture.service(AccountService.class);

	/**
	 * Returns the id of a new account whose certification has just been submitted; the three photo
	 * paths embed its mobile, so each object key is distinct.
	 */
	private Integer certify() {
		String mobile = AccountTest.mobile();
		Integer accountId = AccountTest.insertAccount(mobile);
		Account account = new Account();
		account.setAccountId(accountId);
		account.setName("张三");
		account.setIdCard("110101199003078515");
		account.setFront(OSS + "cert/" + mobile + "-front.jpg");
		account.setReverse(OSS + "cert/" + mobile + "-reverse.jpg");
		account.setHand(OSS + "cert/" + mobile + "-hand.jpg");
		accountService.updateCertification(account);
		return accountId;
	}

	@Test
	public void submitAndReadCertification() throws Exception {
		Integer accountId = certify();
		Account masked = accountService.getNameAndIdCard(accountId);
		assertEquals("张三", masked.getName());
		// Masking keeps the first four and the last four of the 18 characters and stars the ten
		// between.
		assertEquals("1101**********8515", masked.getIdCard());
		assertEquals(CertificationStatus.AUDIT, masked.getCertified());

		Account account = accountService.getCertification(accountId);
		// The object key is the text between the prefix and the query, e.g.
		// "cert/13712345678-front.jpg".
		String object = account.getFront().substring(OSS.length(), account.getFront().indexOf('?'));
		Matcher matcher = Pattern.compile("\\?Expires=(\\d+)&OSSAccessKeyId=ram-key-id&Signature=(.+)$").matcher(account.getFront());
		assertTrue(account.getFront(), matcher.find());
		long expires = Long.parseLong(matcher.group(1));
		// The link must expire about 60 s after now: at 1000 s the accepted range is 1055 to 1065.
		assertTrue(Math.abs(expires - (System.currentTimeMillis() / 1000 + 60)) <= 5);
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec("ram-key-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		// Recomputes the query signature as Base64 of HMAC-SHA1 over "GET", two empty lines, the
		// expiry and the bucket-qualified key; the link carries it URL-encoded, hence the encode
		// on the compare.
		String signature = Base64.getEncoder().encodeToString(
				mac.doFinal(("GET\n\n\n" + expires + "\n/selratra-certificate/" + object).getBytes(StandardCharsets.UTF_8)));
		assertEquals(URLEncoder.encode(signature, "UTF-8"), matcher.group(2));
		assertTrue(account.getHand().startsWith(OSS + "cert/") && account.getHand().contains("-hand.jpg?Expires="));
		assertTrue(account.getReverse().contains("-reverse.jpg?Expires="));
	}

	@Test
	public void auditStoresMessageAndStatus() {
		Integer passed = certify();
		// A pass takes neither a reason nor an audit type.
		accountService.certificationAudit(passed, CertificationStatus.YES, null, null);
		assertEquals(CertificationStatus.YES, accountService.getNameAndIdCard(passed).getCertified());
		assertEquals("您的实名认证已经审核通过！", lastMessage(passed));

		Integer refused = certify();
		accountService.certificationAudit(refused, CertificationStatus.NO, "照片模糊", CertificationAuditType.MANUAL);
		assertEquals(CertificationStatus.NO, accountService.getNameAndIdCard(refused).getCertified());
		// A refusal quotes the given reason inside the stored message.
		assertEquals("您的实名认证审核未通过，原因为‘照片模糊’, 请重新提交", lastMessage(refused));
	}

	/**
	 * Reads the newest message for the account, by highest message_id.
	 */
	private static String lastMessage(Integer accountId) {
		return Fixture.jdbc().queryForObject("SELECT description FROM message WHERE target_id = ? AND target_type = 'ACCOUNT' ORDER BY message_id DESC LIMIT 1",
				String.class, accountId);
	}
}
