/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

public class CrbtPrelistenRsp extends Result {
	private String url;

	public CrbtPrelistenRsp(String resCode, String resMsg, String url) {
		super(resCode, resMsg);
		this.url = url;
	}

	public String getStreamUrl() {
		return url;
	}
}
