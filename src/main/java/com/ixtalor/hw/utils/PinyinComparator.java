/*
 * Orders SortModelInfo items by their sort letters, putting "@" entries first, "#" entries last,
 * and comparing everything else as plain strings.
 */
package com.ixtalor.hw.utils;

import com.ixtalor.hw.bean.SortModelInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModelInfo> {

	@Override
	public int compare(SortModelInfo o1, SortModelInfo o2) {
		if (o1.getSortLetters() != null && o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if ("@".equals(o1.getSortLetters())||"#".equals(o2.getSortLetters())) {
			return -1;
		} else if ("#".equals(o1.getSortLetters())||"@".equals(o2.getSortLetters())) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());

		}
	}

}
