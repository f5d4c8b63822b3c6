package com.android.dazhihui.ui.model.stock;

import a.a.a.a.a.a_2;
import a.a.a.a.b;
import a.a.a.a.c;
import a.a.a.a.d;

public class PinyinGen {
	
  // Returns the first letter of every pinyin reading of the given Chinese character.
  private static String[] getHeaderLetters(char ch, b format)
      throws a_2 {
    // Readings are keyed by the character's code point as uppercase hex, with no leading zeros.
    a.a.a.a_2 resource = a.a.a.a_2.a_3.a;
    String code = Integer.toHexString(ch).toUpperCase();
    String record = resource.a_5.getProperty(code);
    // Only records wrapped in parentheses count; "(none0)" is treated as no reading.
    boolean valid = record != null && !record.equals("(none0)") && record.startsWith("(")
        && record.endsWith(")");
    if (!valid) {
      record = null;
    }

    String[] pinyins = null;
    if (record != null) {
      // Strip the outer parentheses and split on commas, giving one entry per reading.
      pinyins = record.substring(record.indexOf("(") + 1, record.lastIndexOf(")")).split(",");
    }

    if (pinyins != null) {
      for (int i = 0; i < pinyins.length; i++) {
        String pinyin = pinyins[i];
        if (c.c == format.c_3 && (d.b == format.a_5 || d.a == format.a_5)) {
          throw new a_2("tone marks cannot be added to v or u:");
        }
        if (c.b == format.c_3) {
          pinyin = pinyin.replaceAll("[1-5]", "");
        } else if (c.c == format.c_3) {
          pinyin = pinyin.replaceAll("u:", "v").toLowerCase();
          if (pinyin.matches("[a-z]*[1-5]?")) {
            if (pinyin.matches("[a-z]*[1-5]")) {
              int tone = Character.getNumericValue(pinyin.charAt(pinyin.length() - 1));
              int indexA = pinyin.indexOf('a');
              int indexE = pinyin.indexOf('e');
              int indexOu = pinyin.indexOf("ou");
              int markIndex;
              char markVowel;
              if (indexA != -1) {
                markIndex = indexA;
                markVowel = 'a';
              } else if (indexE != -1) {
                markIndex = indexE;
                markVowel = 'e';
              } else if (indexOu != -1) {
                markIndex = indexOu;
                markVowel = 'o';
              } else {
                // otherwise the last vowel carries the mark
                markIndex = -1;
                markVowel = '$';
                for (int j = pinyin.length() - 1; j >= 0; j--) {
                  if (String.valueOf(pinyin.charAt(j)).matches("[aeiouv]")) {
                    markIndex = j;
                    markVowel = pinyin.charAt(j);
                    break;
                  }
                }
              }
              if (markVowel != '$' && markIndex != -1) {
                // Table index is vowel position times 5 plus tone minus 1; 'e' with tone 3 gives
                // 1*5+2 = 7.
                char replacement = "\u81a9\u8c29\u81ac\u813fa\u81bf\u8305\u81c5\u732be\u58a8\u94c6\u6cab\u77dbi\u8252\u8d38\u8254\u8c8co\u5974\u7164\u6012\u9709u\u83db\u83e2\u83e4\u83e7\u7709"
                    .charAt("aeiouv".indexOf(markVowel) * 5 + (tone - 1));
                // The trailing tone digit is dropped by ending the tail at length()-1.
                pinyin = pinyin.substring(0, markIndex).replaceAll("v", "\u7709") + replacement
                    + pinyin.substring(markIndex + 1, pinyin.length() - 1).replaceAll("v", "\u7709");
              }
            } else {
              pinyin = pinyin.replaceAll("v", "\u7709");
            }
          }
        }
        if (d.b == format.a_5) {
          pinyin = pinyin.replaceAll("u:", "v");
        } else if (d.c == format.a_5) {
          pinyin = pinyin.replaceAll("u:", "\u7709");
        }
        if (a.a.a.a.a_2.a == format.b) {
          pinyin = pinyin.toUpperCase();
        }
        pinyins[i] = pinyin;
      }
    }

    String[] letters = null;
    if (pinyins != null && pinyins.length > 0) {
      letters = new String[pinyins.length];
      for (int i = 0; i < letters.length; i++) {
        letters[i] = pinyins[i].substring(0, 1);
      }
    }
    // Stays null when the character has no valid record.
    return letters;
  }

  public static String[] getPinyins(String str) {
		// Null or blank input yields null rather than an empty array.
		if (str == null || str.trim().equalsIgnoreCase("")) {
			return null;
		}
	  
	    char[] chars = str.toCharArray();

		// Readings come out uppercase, with tone digits removed and "u:" written as "v".
		b formatForNumbers = new b();
		formatForNumbers.b = a.a.a.a.a_2.a;
		formatForNumbers.c_3 = c.b;
		formatForNumbers.a_5 = d.b;
		
		// One slot per character, so each slot holds that character's candidate initials.
		String[][] strArr = new String[str.length()][];
		for (int i = 0; i < chars.length; i++) {
			char cc = chars[i];
			// Only characters in the 4E00–9FA5 range are looked up.
			if (String.valueOf(cc).matches("[\\u4E00-\\u9FA5]+")) {
				try {
					strArr[i] = getHeaderLetters(chars[i], formatForNumbers);
				} catch (a_2 e) {
					continue;
				}
			} else if ((cc >= 'A' && cc <= 'Z') || (cc >= 'a' && cc <= 'z')) {
				strArr[i] = new String[] { String.valueOf(chars[i]) };
			} else {
				// 非中文非英文
				strArr[i] = new String[] { "" };
			}
		}
		// Combines the slots into every possible string; {"Z","C"} then {"a"} gives {"Za","Ca"}.
		// An empty-string slot leaves the combinations unchanged.
		return Exchange(strArr);
	}
  
  private static String[] Exchange(String[][] strJaggedArray) {
		    String[][] temp = DoExchange(strJaggedArray);
		    return temp[0];
	}
	
	/**
	 * Merges the first two slots into their cross product and recurses until one slot remains.
	 * Slot sizes 2, 3 and 1 give 6 strings, with the first slot varying slowest.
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
	        // Shifts the remaining slots down by one behind the merged slot.
	        for (int i = 2; i < len; i++)
	            newArray[i - 1] = strJaggedArray[i];
	        newArray[0] = temp;
	        
	        return DoExchange(newArray);
	    }
	    
	    return strJaggedArray;
	}
}
