/*
 * Immutable brand entry for an index list. The constructor fixes the id, name, URL and
 * abbreviation and derives an upper-cased initial. getInitial exposes that initial for
 * Abbreviated, and compareTo uses it to order entries.
 */
package com.torvivo.worker.home.bean;

import android.support.annotation.NonNull;

import com.torvivo.worker.util.bar.Abbreviated;

public class BrandIndexBean  implements Abbreviated, Comparable<BrandIndexBean>{
   private final Integer id;
   private final String mName;
   private final String mUrl;
  private final String mAbbreviation;
   private final   String mInitial;

    public BrandIndexBean(Integer id,String mName, String mAbbreviation, String mUrl) {
       this.id=id;
        this.mName = mName;
        this.mAbbreviation = mAbbreviation;
        this.mUrl = mUrl;
        // The abbreviation must be non-null and at least one character long; otherwise this line
        // throws.
        this.mInitial = this.mAbbreviation.substring(0, 1).toUpperCase();
    }

    public Integer getId() {
        return id;
    }

    public String getmName() {
        return mName;
    }

    public String getmUrl() {
        return mUrl;
    }

     @Override
     public String getInitial() {
         return mInitial;
     }

     @Override
     public int compareTo(@NonNull BrandIndexBean another) {

         if (this.mAbbreviation.equals(another.mAbbreviation)) {
             return 0;
         }
         boolean isThisWell = this.mAbbreviation.startsWith("#");
         boolean isAnotherWell = another.mAbbreviation.startsWith("#");

         // Example: "#x" against "b" returns 1, so entries starting with '#' come last. "ab"
         // against "ac" compares only the initials "A" and "A" and returns 0, although the
         // abbreviations differ.
         if (isThisWell ^ isAnotherWell) {
             return isThisWell ? 1 : -1; //有'#'的靠后
         } else { //同为带#或不带#
             return this.getInitial().compareTo(another.getInitial());
         }


     }
 }
