package net.LorraLia.ColoringGameForChristmas.Utils.AESCrypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding, text in and Base64 out. The key is the first 16 bytes of SHA-256(salt),
 * the IV the last 16.
 */
public class AESCrypto
{
	private String sSalt;

	public void setSalt(String salt)
	{
		sSalt = salt;
	}

	public String Encrypt(String text) throws Exception
	{
		byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	// 빈 문자열은 저장된 데이터가 없는 것이므로 null
	public String Decrypt(String text) throws Exception
	{
		if (text.length() == 0)
			return null;
		byte[] decrypted = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
		return new String(decrypted, "UTF-8");
	}

	private Cipher getCipher(int mode) throws Exception
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(sSalt.getBytes("UTF-8"));
		Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		mCipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(hash, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
		return mCipher;
	}
}
