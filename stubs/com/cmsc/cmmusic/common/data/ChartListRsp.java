/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class ChartListRsp extends Result {
	private List<ChartInfo> rows;

	public ChartListRsp(String resCode, String resMsg, List<ChartInfo> rows) {
		super(resCode, resMsg);
		this.rows = rows;
	}

	@Override
	public String toString() {
		return super.toString() + " " + rows;
	}
}
