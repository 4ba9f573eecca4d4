/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common;

public interface CMMusicCallback<T> {
	void operationResult(T result);
}
