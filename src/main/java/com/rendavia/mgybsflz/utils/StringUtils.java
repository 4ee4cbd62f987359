/*
 * Static helpers for strings and on-screen text. Some build SpannableStringBuilders that color or
 * resize matched text, or that make the phrase "点击查看" open VideoDetailActivity. Others use regexes
 * to strip <a>…</a> links or to pull the last video_id, chapter_id or digit run out of a string.
 * getString and getEmoji work as a pair: getString writes control chars and surrogate halves as
 * {hex}, and getEmoji first expands [cjkt-N-cjkt] tags into <img> HTML, then turns each {hex} back
 * into one char. The rest decode backslash escapes, measure a view's natural width and make random
 * strings.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.rendavia.mgybsflz.activity.VideoDetailActivity;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：处理字符串的方法类。
 *
 */
public class StringUtils {
	/**
	 * string为空或者为“”时返回
	 */
	public static boolean isEmpty(CharSequence str) {
		// Only null or length zero counts as empty; a string of spaces is not empty.
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}

	/**
	 * 给字符串中的数字加颜色和字号
	 */
	public static SpannableStringBuilder addColorForWithNumString(String str, int color, float lineheight) {
		SpannableStringBuilder ssb = new  SpannableStringBuilder(str);
		//用JAVA的正则表达式来处理文字
		Pattern p = Pattern.compile("(\\d)*");
		Matcher m = p.matcher(str);
		int startpos0 = 0;
		int endpos0 = 0;
		while(m.find()){
			startpos0 = m.start();
			endpos0 = m.end();
			String print = "start"+startpos0+"end"+endpos0;
			
			// A new span object is needed per match, because calling setSpan again with the same
			// object moves it rather than adding a second copy.
			ForegroundColorSpan span = new ForegroundColorSpan(color);//需要重复！
			// lineheight is a RelativeSizeSpan factor, so 1.5f draws the matched text at one and a
			// half times the surrounding size.
			RelativeSizeSpan relativeSpan=new RelativeSizeSpan(lineheight);  
			ssb.setSpan(span, startpos0, endpos0,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(relativeSpan, startpos0, endpos0,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}
	/**
	 * 给字符串中的指定符号加颜色和字号
	 */
	public static SpannableStringBuilder addColorForString(String str, String symbol, int color, float lineheight) {
		SpannableStringBuilder ssb = new  SpannableStringBuilder(str);
		//用JAVA的正则表达式来处理文字
		

		Pattern p = Pattern.compile("(\\"+symbol+")*");
		Matcher m = p.matcher(str);
		int startpos0 = 0;
		int endpos0 = 0;
		while(m.find()){
			startpos0 = m.start();
			endpos0 = m.end();
			String print = "start"+startpos0+"end"+endpos0;
			ForegroundColorSpan span = new ForegroundColorSpan(color);//需要重复！
			RelativeSizeSpan relativeSpan=new RelativeSizeSpan(lineheight);  
			ssb.setSpan(span, startpos0, endpos0,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(relativeSpan, startpos0, endpos0,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	/**
	 * 给字符串的指定区间加颜色
	 */
	public static SpannableStringBuilder addColorInString(String str, int color, int from, int to) {
		SpannableStringBuilder ssb = new  SpannableStringBuilder(str);
		ForegroundColorSpan span0 = new ForegroundColorSpan(color);
		// from is inclusive and to is exclusive, so "abcdef" with 1 and 3 colors "bc"; indexes
		// outside the string make setSpan throw.
		ssb.setSpan(span0, from, to ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * 将String中的链接标签清除
	 */
	public static String clearHtml(String str) {

		// The lazy .*? ends each match at the first "</a>" after "<a". Since '.' does not match a
		// line break here, a link split across lines is left in place.
		Pattern p=Pattern.compile("\\<a.*?\\</a>");
		Matcher m=p.matcher(str);
		String result = str;
		while(m.find()){
			// Each pass replaces in the running result, so every link is removed; with no link
			// the result is str.
			result=result.replace(m.group(),"");
		}
		return result;
	}

	public static String findHtml(String str) {

		Pattern p=Pattern.compile("\\<a.*?\\</a>");
		Matcher m=p.matcher(str);
		String result = str;
		while(m.find()){
			// As in clearHtml, every link is removed, then "点击查看" is appended once; str when
			// no link exists.
			result=result.replace(m.group(),"");
		}
		// Comparing with str tells whether any link was removed. The appended phrase is the one
		// handler later turns into a clickable link.
		if (!result.equals(str)) {
			result += "点击查看";
		}
		return result;
	}

	/**
	 * 将String中的数字提取出来
	 */
	public static String findNum(String str) {

		// Each match is a digit run with at least one nonzero digit. For "a0b12c007", the lone "0"
		// is skipped, "12" matches, then "007" matches and is returned with its zeros; with no
		// match the result is null.
		Pattern p=Pattern.compile("[0-9]*[1-9][0-9]*");
		Matcher m=p.matcher(str);
		String result = null;
		BigInteger n;
		while(m.find()){
			result = m.group();
			// BigInteger accepts digit runs of any length.
			n = new BigInteger(result);
			String number = ""+n;
		}
		return result;
	}

	/**
	 * 将String中的video_id提取出来
	 */
	public static String findVideoID(String str) {
		// group() is the whole match, so substring(9) drops the nine chars of "video_id=".
		// "video_id=42&video_id=7" gives "7", because later matches overwrite earlier ones.
		Pattern p=Pattern.compile("video_id=(\\d+)");
		Matcher m=p.matcher(str);
		String result = null;
		while(m.find()){
			result = m.group();
			String findVideoID = "findVideoID" + result;
			result = result.substring(9,result.length());
		}
		return result;
	}

	/**
	 * 将String中的chapter_id提取出来
	 */
	public static String findChapterID(String str) {
		// "chapter_id=" is 11 chars long; as in findVideoID, the last match wins and no match
		// gives null.
		Pattern p=Pattern.compile("chapter_id=(\\d+)");
		Matcher m=p.matcher(str);
		String result = null;
		while(m.find()){
			result = m.group();
			String findVideoID = "findChapterID" + result;
			result = result.substring(11,result.length());
		}
		return result;
	}














	/**
	 * Unicode转中文方法
	 *
	 */
	public static String decodeUnicode(String str) {
		char aChar;
		int len = str.length();
		StringBuffer outBuffer = new StringBuffer(len);
		for (int x = 0; x < len;) {
			aChar = str.charAt(x++);
			if (aChar == '\\') {
				aChar = str.charAt(x++);
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = str.charAt(x++);
						switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								// Each hex digit shifts the value left four bits: "4F60" builds
								// 0x4, 0x4F, 0x4F6, then 0x4F60.
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default :
								throw new IllegalArgumentException(
										"Malformed   \\uxxxx   encoding.");
						}
					}
					outBuffer.append((char) value);
				} else {
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					outBuffer.append(aChar);
				}
			} else
				outBuffer.append(aChar);
		}
		return outBuffer.toString();
	}
	
	/**
	 * Returns true only for control chars below 0x20 other than NUL, tab, LF and CR, for
	 * surrogates 0xD800–0xDFFF, and for 0xFFFE and 0xFFFF; the last clause always holds for a
	 * char. These are the chars getString turns into {hex}.
	 */
	private static boolean isXmlChar(char ch) {
		return ch != '\0' && ch != '\t' && ch != '\n' && ch != '\r'
				&& (ch < 0x20 || ch > 0xD7FF) && (ch < 0xE000 || ch > 0xFFFD)
				&& (ch < 0x10000 || ch > 0x10FFFF);
	}
	/**
	 * flip() sets the buffer's limit to the one char just written, so encode reads that char as
	 * UTF-8.
	 */
	public static byte[] getByte(char ch) {
		Charset charset = Charset.forName("UTF-8");
		CharBuffer charBuffer = CharBuffer.allocate(1);
		charBuffer.put(ch);
		charBuffer.flip();
		ByteBuffer byteBuffer = charset.encode(charBuffer);
		return byteBuffer.array();
	}
	
	// +++++++++++++++++表情格式转换+++++++++++++++++

	/**
	 * richtext解析
	 */
	public static String parseTextFace(String str){

		Pattern p=Pattern.compile("\\[cjkt-([0-9]+)-cjkt\\]");
		Matcher m=p.matcher(str);
		String result = null;
		while(m.find()){
			result = m.group();
			// "[cjkt-" and "-cjkt]" are both six chars long, so "[cjkt-7-cjkt]" yields "7".
			String ef_id=result.substring(6,result.length()-6);
			String ef_pic_url = "<img src=\"http://static.faces.example/images/qqface/";
			// Ids below 107 are padded to three digits and use .gif, so 7 gives f007.gif; others
			// keep their digits and use .png, so 120 gives f120.png. An id too large for int makes
			// parseInt throw.
			if(Integer.parseInt(ef_id)<107){
				String numId = ef_id;
				if(numId.length() == 1){
					numId = "00"+numId;
				}else if(numId.length() == 2){
					numId = "0"+numId;
				}
				ef_pic_url += "f"+numId+".gif\" style=\"width:24px;height:24px;\">";
			}else{
				ef_pic_url = ef_pic_url+"f"+ef_id+".png\" style=\"width:24px;height:24px;\">";
			}
			// replace swaps every copy of this tag at once, so a later find of the same tag
			// changes nothing further.
			str=str.replace(m.group(),ef_pic_url);
		}
		return str;
	}

	/**
	 * String->转了成"啊{ddddd}是你"类型的字符串
	 */
	public static String getString(String content) {

		String english = "";
		char strChar;

		int nLength = content.length();
		for (int i = 0; i < nLength; i++) {
			strChar = content.charAt(i);
			if (isXmlChar(strChar)) {
				if (Character.isSurrogate(strChar)) {
					// getEmoji turns each {hex} back into one char, so each half of an emoji is
					// written as its UTF-16 code unit, e.g. {D83D}{DE00}.
					english = english + "{" + Integer.toHexString(strChar).toUpperCase() + "}";
					continue;
				}
				// Each remaining flagged char is written as its UTF-8 bytes in hex, so U+0001
				// becomes {01}. Surrogates are handled first because a lone half has no UTF-8 form
				// of its own.
				byte[] barray = getByte(strChar);
				String barray2 = "";
				for (int j = 0; j < barray.length; j++) {
					barray2 = barray2
							+ String.valueOf("0123456789ABCDEF"
							.charAt((barray[j] & 0xF0) >> 4))
							+ String.valueOf("0123456789ABCDEF".charAt(barray[j] & 0x0F));
				}
				barray2 = "{" + barray2 + "}";
				english = english + barray2;
			} else
				english = english + strChar;
		}
		return english;
	}
	
	/**
	 * //将"啊{4eca}星{7ba1}"字符串转成"啊文字"
	 */
	public static String getEmoji(Context context, String content) {

		String str = parseTextFace(content);

		// Each {…} is read as hex and cast to one char, so {D83D}{DE00} becomes the two halves of
		// one emoji again. Braced text that is not hex makes parseInt throw, which is caught and
		// printed, and that text is left as it was.
		Pattern p = Pattern.compile("\\{(.*?)\\}");// 判断是否含有{}
		Matcher m = p.matcher(str);
		while (m.find()) {// 判断是否含有{}
			String tempContent = m.group().toString();
			tempContent = tempContent.substring(1, tempContent.length() - 1);
			try {
				tempContent.getBytes();
				int temp = Integer.parseInt(tempContent, 16);
				char chunicode = (char) temp;
				String unicodehanzi = String.valueOf(chunicode);
				tempContent = m.group().toString();
				str = str.replace(tempContent, unicodehanzi);
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		return str;
	}


/**
 * 获取文字长度
 */
	public static int getTextViewWidth(TextView textView) {
		// UNSPECIFIED lets the view take its natural size, so the result is its full width in
		// pixels, not limited by any parent. measure() also replaces the view's measured size
		// until the next layout pass.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(w, h);
		int width = textView.getMeasuredWidth();
		return width;
	}
	/**
	 * 获取文字长度
	 */
	public static int getViewWidth(View textView) {
		// Uses the same unconstrained measurement as getTextViewWidth, but accepts any View.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(w, h);
		int width = textView.getMeasuredWidth();
		return width;
	}

	/**
	 * 将字符串中的"点击查看"点击链接点亮
	 */
	public static SpannableStringBuilder handler(final Context context, String str, final String cid, final String vid) {
		SpannableStringBuilder ssb = new SpannableStringBuilder (str);

		String point = "点击查看";
		Pattern p = Pattern.compile(point);
		Matcher m = p.matcher(str);
		int startpos0 = 0;
		int endpos0 = 0;
		// Every "点击查看" in str, such as the one findHtml appends, is colored blue and made
		// clickable; a click opens VideoDetailActivity with cid and vid as extras. A ClickableSpan
		// only gets clicks when the TextView has a movement method such as LinkMovementMethod.
		while(m.find()){
			String content = m.group();
			String hide = m.group();

			startpos0 = m.start();
			endpos0 = m.end();
			String print = "start"+startpos0+"end"+endpos0;
			ForegroundColorSpan span = new ForegroundColorSpan(0xFF1997EB);//需要重复！
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(context, VideoDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("cid", cid);
					bundle.putString("vid", vid);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			},startpos0, endpos0,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(span, startpos0, endpos0,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	public static String getRandomString(int length){
		String str="abcdefghijklmnopqrstuvwxyz0123456789";
		Random random=new Random();
		StringBuffer sf=new StringBuffer();
		for(int i=0;i<length;i++){
			// Each char is drawn uniformly from the 36 lowercase letters and digits; a length of
			// zero or less returns "".
			int number=random.nextInt(36);
			sf.append(str.charAt(number));
		}
		return sf.toString();
	}
}
