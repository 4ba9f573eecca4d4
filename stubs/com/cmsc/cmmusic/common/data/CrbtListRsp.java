/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class CrbtListRsp extends Result {
	private List<ToneInfo> rows;

	public CrbtListRsp(String resCode, String resMsg, List<ToneInfo> rows) {
		super(resCode, resMsg);
		this.rows = rows;
	}

	public List<ToneInfo> getToneInfos() {
		return rows;
	}

	@Override
	public String toString() {
		return super.toString() + " " + rows;
	}
}
