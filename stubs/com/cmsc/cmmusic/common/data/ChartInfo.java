/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

/** One chart (song list) of the catalog. */
public class ChartInfo {
	public final String chartCode;
	public final String chartName;

	public ChartInfo(String chartCode, String chartName) {
		this.chartCode = chartCode;
		this.chartName = chartName;
	}

	@Override
	public String toString() {
		return chartCode + ":" + chartName;
	}
}
