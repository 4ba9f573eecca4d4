/*
 * Plain holder for one entry of a ring list: name, length, URL and singer are filled through
 * setters, and only the name can be read back.
 */
package com.torrotro.youme;

/**
 * One ring of a downloaded ring list (download_ringlist).
 */
public class infoList {
	private String m_name;
	private String m_len;
	private String m_url;
	private String m_singer;

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String m_name) {
		this.m_name = m_name;
	}

	public void setM_len(String m_len) {
		this.m_len = m_len;
	}

	public void setM_url(String m_url) {
		this.m_url = m_url;
	}

	public void setM_singer(String m_singer) {
		this.m_singer = m_singer;
	}
}
