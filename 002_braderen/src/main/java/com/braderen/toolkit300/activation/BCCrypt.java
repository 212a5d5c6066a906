package com.braderen.toolkit300.activation;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Verifies signed activation data with the vendor's public key file (X.509, RSA). Without a
 * readable key file the constructor fails.
 */
public class BCCrypt {

	private final PublicKey itsKey;
	private final int itsKeyType;

	/** pKeyType 0: public key, the only kind the program holds. */
	public BCCrypt(String pKeyFilePath, int pKeyType) {
		itsKeyType = pKeyType;
		try {
			byte[] keyBytes = Files.readAllBytes(Paths.get(pKeyFilePath));
			itsKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
		} catch (Exception ex) {
			throw new IllegalStateException("no usable key file " + pKeyFilePath, ex);
		}
	}

	/** True when pSignature (Base64) is the key owner's signature of pText. */
	public boolean verify(String pText, String pSignature) {
		if (itsKeyType != 0 || pSignature == null)
			return false;
		try {
			Signature sig = Signature.getInstance("SHA256withRSA");
			sig.initVerify(itsKey);
			sig.update(pText.getBytes("UTF-8"));
			return sig.verify(Base64.getDecoder().decode(pSignature.trim()));
		} catch (Exception ex) {
			return false;
		}
	}
}
