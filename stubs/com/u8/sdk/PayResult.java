// Part of the small working replacement for the U8 SDK core: a pay result as sent to the game.
package com.u8.sdk;

public class PayResult {

	private String productID;
	private String productName;
	private String extension;

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getExtension() {
		return extension;
	}
}
