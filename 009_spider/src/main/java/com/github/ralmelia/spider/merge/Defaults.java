package com.github.ralmelia.spider.merge;

public class Defaults extends Settings {
   public Defaults() {
      this.defaultOption = new Defaults.DefaultsEntry();
   }

   public static class DefaultsEntry extends Settings.Entry {
      public DefaultsEntry() {
         super(EntryKind.DEFAULT);
      }
   }
}
