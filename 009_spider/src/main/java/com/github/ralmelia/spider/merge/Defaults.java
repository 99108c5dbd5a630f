/*
 * Settings whose default option is a DefaultsEntry of kind DEFAULT. appendTo writes a value's
 * string form, and HEADERS is one shared Headers2 instance.
 */
package com.github.ralmelia.spider.merge;

public class Defaults extends Settings {
   public static final Headers2 HEADERS = new Headers2();

   public Defaults() {
      this.defaultOption = new Defaults.DefaultsEntry();
   }

   public static class DefaultsEntry extends Settings.Entry {
      public DefaultsEntry() {
         super(EntryKind.DEFAULT);
      }
   }

   public void appendTo(StringBuffer sb, Object value) {
      sb.append(value);
   }
}
