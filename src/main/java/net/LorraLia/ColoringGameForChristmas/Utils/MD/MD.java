/*
 * Hashes a string with SHA-256 and returns the 32-byte digest as 64 lowercase hex characters.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.MD;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digest (SHA-256) as lowercase hex.
 */
public class MD
{
	public String encrypt(String str) throws NoSuchAlgorithmException
	{
		MessageDigest mMessageDigest = MessageDigest.getInstance("SHA-256");
		byte[] digest = mMessageDigest.digest(str.getBytes());
		StringBuilder sb = new StringBuilder();
		for (byte b : digest)
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		return sb.toString();
	}
}
