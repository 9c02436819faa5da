/*
 * Channel user record; userId and token have no setters here, while the quit image and BBS urls
 * can be set, and the quit screen test needs both.
 */
package com.mironia.manager;

public class ZalleRen_User {
	private String userId;
	private String token;
	private String quiteImgUrl;
	private String BBSUrl;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getQuiteImgUrl() {
		return quiteImgUrl;
	}

	public void setQuiteImgUrl(String quiteImgUrl) {
		this.quiteImgUrl = quiteImgUrl;
	}

	public String getBBSUrl() {
		return BBSUrl;
	}

	public void setBBSUrl(String BBSUrl) {
		this.BBSUrl = BBSUrl;
	}
}
