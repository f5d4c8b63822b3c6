/*
 * Builds every initial-letter abbreviation of a string, for matching text by its pinyin initials.
 * getPinyins turns each character into a row of candidate letters, using getHeaderLetters for
 * Chinese characters. DoExchange then folds the rows into their cartesian product, keeping the
 * characters in their original order.
 */
package com.android.dazhihui.ui.model.stock;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinGen {
	
  // Returns the first letter of every pinyin reading of the given Chinese character.
  private static String[] getHeaderLetters(char ch, HanyuPinyinOutputFormat format)
      throws BadHanyuPinyinOutputFormatCombination {
    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, format);
    String[] letters = null;
    // Returns null when the library gives no reading, so the caller has to substitute a row of its
    // own.
    if (pinyins != null && pinyins.length > 0) {
      letters = new String[pinyins.length];
      for (int i = 0; i < letters.length; i++) {
        letters[i] = pinyins[i].substring(0, 1);
      }
    }
    return letters;
  }

  public static String[] getPinyins(String str) {
		if (str == null || str.trim().equalsIgnoreCase("")) {
			return null;
		}
	  
	    char[] chars = str.toCharArray();

		HanyuPinyinOutputFormat formatForNumbers = new HanyuPinyinOutputFormat();
		formatForNumbers.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		formatForNumbers.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		formatForNumbers.setVCharType(HanyuPinyinVCharType.WITH_V);
		
		// There is one row per character. A row holding "" keeps positions aligned but adds
		// nothing to any combination, so digits and punctuation drop out of the results.
		String[][] strArr = new String[str.length()][];
		for (int i = 0; i < chars.length; i++) {
			char cc = chars[i];
			if (String.valueOf(cc).matches("[\\u4E00-\\u9FA5]+")) {
				try {
					strArr[i] = getHeaderLetters(chars[i], formatForNumbers);
					if (strArr[i] == null) {
						strArr[i] = new String[] { "" };
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					continue;
				}
			} else if ((cc >= 'A' && cc <= 'Z') || (cc >= 'a' && cc <= 'z')) {
				// Latin letters keep their original case, unlike Chinese initials, which come out
				// in uppercase.
				strArr[i] = new String[] { String.valueOf(chars[i]) };
			} else {
				// 非中文非英文
				strArr[i] = new String[] { "" };
			}
		}
		return Exchange(strArr);
	}
  
  private static String[] Exchange(String[][] strJaggedArray) {
		    String[][] temp = DoExchange(strJaggedArray);
		    return temp[0];
	}
	
	/**
	 * Merges the first two rows into their pairwise concatenations and recurses on the shorter
	 * array until one row remains. For example, rows {"Y"}, {"H","X"}, {"G"} become {"YH","YX"},
	 * {"G"}, then {"YHG","YXG"}. The result grows as the product of the row sizes, and repeated
	 * letters are not removed.
	 */
	private static String[][] DoExchange(String[][] strJaggedArray) {
		int len = strJaggedArray.length;
	    if (len >= 2) {
	        int len1 = strJaggedArray[0].length;
	        int len2 = strJaggedArray[1].length;
	        int newlen = len1 * len2;
	        String[] temp = new String[newlen];
	        int Index = 0;
	        for (int i = 0; i < len1; i++) {
	            for (int j = 0; j < len2; j++) {
	                temp[Index] = strJaggedArray[0][i] + strJaggedArray[1][j];
	                Index++;
	            }
	        }
	        String[][] newArray = new String[len - 1][];
	        for (int i = 2; i < len; i++)
	            newArray[i - 1] = strJaggedArray[i];
	        newArray[0] = temp;
	        
	        return DoExchange(newArray);
	    }
	    
	    return strJaggedArray;
	}
}
