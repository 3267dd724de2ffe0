/*
 * Limits text input to a non-negative decimal no larger than Integer.MAX_VALUE, with at most two
 * digits after the point. Returning null accepts the change, and returning the replaced span
 * refuses it.
 */
package com.solmelor.jfq.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

	Pattern pattern = Pattern.compile("[0-9]*");

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String oldtext = dest.toString();
		// An empty source means a deletion, and deletions are always accepted.
		if ("".equals(source.toString())) {
			return null;
		}
		Matcher matcher = pattern.matcher(source);
		 //只允许保留两位小数点
		// A non-digit, or a second dot, is refused by returning the replaced text.
		if(oldtext.contains(".")){
			if (!matcher.matches()){
				return dest.subSequence(dstart, dend);
			}
		}else{
			if (!source.toString().matches("[0-9]*\\.?[0-9]*")) {
				return dest.subSequence(dstart, dend);
			}
		}
		 
		 if(!source.toString().equals("")){
			 
			// The leading "0" lets a lone "." parse as 0.
			double input = Double.parseDouble("0" + oldtext+ source.toString());
			 if(input > Integer.MAX_VALUE){
				 return dest.subSequence(dstart, dend);
			 }else if(input == Integer.MAX_VALUE){
				 if(source.toString().equals(".")){
					 return dest.subSequence(dstart, dend);
				 }
			 }
		 }
		 // Refuses the edit once dend lies more than two places past the point. In "1.25", typing
		 // at the end gives 4 - 1 = 3 and is refused; in "1.2" it gives 2 and passes.
		 if ((oldtext.contains(".") && dend - (oldtext.indexOf(".")) > 2)) {
			 return dest.subSequence(dstart, dend);
		 }
		// For a plain insertion dstart equals dend, so this returns just the source text.
		return dest.subSequence(dstart, dend) + source.toString();
	}
}
