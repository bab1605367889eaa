package com.zendeza.selfdrivingtravel.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音
 */
public class PinYinUtil {

    /**
     * The first letter of each character's pinyin, upper-cased, e.g. "张三" gives "ZS"; a character
     * that isn't Chinese is kept as it is.
     */
    public static String getFirstSpell(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not raised for a format without tone marks
            }
            builder.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return builder.toString();
    }
}
