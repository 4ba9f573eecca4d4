/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README.
 * SDK only declares lists of it. */
package com.cmsc.cmmusic.common.data;

public class BizInfo {
}
