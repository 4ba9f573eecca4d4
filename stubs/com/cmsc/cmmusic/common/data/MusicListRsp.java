/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class MusicListRsp extends Result {
	private List<MusicInfo> rows;

	public MusicListRsp(String resCode, String resMsg, List<MusicInfo> rows) {
		super(resCode, resMsg);
		this.rows = rows;
	}

	@Override
	public String toString() {
		return super.toString() + " " + rows;
	}
}
