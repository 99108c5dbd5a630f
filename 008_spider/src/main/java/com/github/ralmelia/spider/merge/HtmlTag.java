/*
 * Registry of tag descriptors keyed by name. The static initializer registers knownTags and
 * caseSensitiveNames, then sets flags on the registered entries from the other name arrays.
 * getOrCreate first tries the exact name, then the normalized name. It returns the shared
 * registered instance, a renamed clone when tag case is preserved, or a new case-sensitive tag
 * that is never registered. Registered instances are shared by every caller, so markImplicit on
 * one of them affects them all. equals and hashCode cover the same fields.
 */
package com.github.ralmelia.spider.merge;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.helper.Validate;
import org.jsoup.internal.Normalizer;
import org.jsoup.parser.ParseSettings;

public class HtmlTag implements Cloneable {
    /**
     * Keyed by tagName exactly as constructed. It is filled only by register during static
     * initialization, so tags made later by getOrCreate never show up in isKnownTag.
     */
    private static final Map<String, HtmlTag> instances = new HashMap();
    /**
     * Each name must already be registered, or Validate.notNull throws during class initialization
     * and the class fails to load.
     */
    private static final String[] inlineNames = new String[]{StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * Registered as new instances with caseInsensitive and block both false. A name also listed in
     * knownTags replaces that earlier entry, because put overwrites it.
     */
    private static final String[] caseSensitiveNames = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * Every name must be registered by the two earlier loops, or the notNull check fails during
     * class initialization.
     */
    private static final String[] selfClosingNames = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")};
    /**
     * These names keep everything else but have block cleared. As above, each must already be
     * registered.
     */
    private static final String[] nonBlockNames =
            new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")};
    /**
     * These names get formatAsBlock set. Each must already be registered.
     */
    private static final String[] formatAsBlockNames =
            new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * These names get the empty flag set. Each must already be registered.
     */
    private static final String[] emptyNames = new String[]{StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * Registered first, with every flag at its default: case-insensitive, block, and all others
     * false.
     */
    private static final String[] knownTags = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
    private String tagName;
    private String normalizedName;
    /**
     * Defaults for a registered tag. The static loops and getOrCreate change them only through the
     * flags below.
     */
    private boolean caseInsensitive = true;
    private boolean block = true;
    private boolean selfClosing = false;
    private boolean implicit = false;
    private boolean inline = false;
    private boolean formatAsBlock = false;
    private boolean empty = false;

    /**
     * Keeps both the given name and its Normalizer form. Only tagName is used as the registry key
     * and in equality.
     */
    private HtmlTag(String tagName) {
        this.tagName = tagName;
        this.normalizedName = Normalizer.normalize(tagName);
    }

    /**
     * Registering a second tag under the same name replaces the first.
     */
    private static void register(HtmlTag tag) {
        instances.put(tag.tagName, tag);
    }

    /**
     * Validate throws IllegalArgumentException for a null name, or for a name whose
     * settings-normalized form is empty. Example: with tag case preserved, "Foo" is not found as
     * given, so normalName "Foo" is normalized to "foo". If "foo" is registered, a clone renamed
     * "Foo" is returned; otherwise a new case-sensitive tag "Foo" is returned.
     */
    public static HtmlTag getOrCreate(String tagName, ParseSettings settings) {
        Validate.notNull(tagName);
        HtmlTag HtmlTag = instances.get(tagName);
        if (HtmlTag == null) {
            String normalName = settings.normalizeTag(tagName);
            Validate.notEmpty(normalName);
            String normalizedName = Normalizer.normalize(normalName);
            HtmlTag = instances.get(normalizedName);
            if (HtmlTag == null) {
                HtmlTag = new HtmlTag(normalName);
                // New tags also keep block true. They are not registered, so every call with an
                // unknown name builds a fresh instance.
                HtmlTag.caseInsensitive = false;
            } else if (settings.preserveTagCase() && !normalName.equals(normalizedName)) {
                // Cloning leaves the shared registered instance with its own name. The clone
                // copies all flags, including normalizedName.
                HtmlTag = HtmlTag.clone();
                HtmlTag.tagName = normalName;
            }
        }
        return HtmlTag;
    }

    public static HtmlTag valueOf(String tagName) {
        return getOrCreate(tagName, ParseSettings.htmlDefault);
    }

    /**
     * Also true for a tag marked implicit through markImplicit, even when it is not listed as
     * self-closing.
     */
    public boolean isSelfClosing() {
        return this.selfClosing || this.implicit;
    }

    @Override
    protected HtmlTag clone() {
        try {
            return (HtmlTag) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Changes the receiver in place and returns it for chaining. Called on a registered instance,
     * it changes that tag for every holder.
     */
    HtmlTag markImplicit() {
        this.implicit = true;
        return this;
    }

    public boolean isEmpty() {
        return this.selfClosing;
    }

    public String getTagName() {
        return this.tagName;
    }

    public boolean isBlock() {
        return this.block;
    }

    public boolean isFormatAsBlock() {
        return this.formatAsBlock;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HtmlTag)) {
            return false;
        } else {
            HtmlTag HtmlTag = (HtmlTag) o;
            if (!this.tagName.equals(HtmlTag.tagName)) {
                return false;
            } else if (this.selfClosing != HtmlTag.selfClosing) {
                return false;
            } else if (this.block != HtmlTag.block) {
                return false;
            } else if (this.caseInsensitive != HtmlTag.caseInsensitive) {
                return false;
            } else if (this.inline != HtmlTag.inline) {
                return false;
            } else if (this.implicit != HtmlTag.implicit) {
                return false;
            } else if (this.formatAsBlock != HtmlTag.formatAsBlock) {
                return false;
            } else {
                return this.empty == HtmlTag.empty;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.tagName.hashCode();
        result = 31 * result + (this.caseInsensitive ? 1 : 0);
        result = 31 * result + (this.block ? 1 : 0);
        result = 31 * result + (this.selfClosing ? 1 : 0);
        result = 31 * result + (this.implicit ? 1 : 0);
        result = 31 * result + (this.inline ? 1 : 0);
        result = 31 * result + (this.formatAsBlock ? 1 : 0);
        result = 31 * result + (this.empty ? 1 : 0);
        return result;
    }

    String getNormalizedName() {
        return this.normalizedName;
    }

    boolean isCaseInsensitive() {
        return this.caseInsensitive;
    }

    @Override
    public String toString() {
        return this.tagName;
    }

    public boolean isCaseSensitive() {
        return !this.caseInsensitive;
    }

    public boolean isKnownTag() {
        // Looks up by tagName alone, so a clone renamed to preserve case counts as known only if
        // that exact name was registered.
        return instances.containsKey(this.tagName);
    }

    public boolean isInline() {
        return this.inline;
    }

    static {
        // Order matters here. Base instances are registered first, and then each flag loop looks
        // up names that must already exist.
        String[] names = knownTags;
        int count = names.length;

        int i;
        String tagName;
        HtmlTag HtmlTag;
        for (i = 0; i < count; ++i) {
            tagName = names[i];
            register(new HtmlTag(tagName));
        }

        // Runs after knownTags, so this loop's settings win for any name that appears in both
        // lists.
        names = caseSensitiveNames;
        count = names.length;

        for (i = 0; i < count; ++i) {
            tagName = names[i];
            HtmlTag = new HtmlTag(tagName);
            HtmlTag.caseInsensitive = false;
            HtmlTag.block = false;
            register(HtmlTag);
        }

        names = selfClosingNames;
        count = names.length;

        for (i = 0; i < count; ++i) {
            tagName = names[i];
            HtmlTag = (HtmlTag) instances.get(tagName);
            Validate.notNull(HtmlTag);
            HtmlTag.selfClosing = true;
        }

        names = nonBlockNames;
        count = names.length;

        for (i = 0; i < count; ++i) {
            tagName = names[i];
            HtmlTag = (HtmlTag) instances.get(tagName);
            Validate.notNull(HtmlTag);
            HtmlTag.block = false;
        }

        names = inlineNames;
        count = names.length;

        for (i = 0; i < count; ++i) {
            tagName = names[i];
            HtmlTag = (HtmlTag) instances.get(tagName);
            Validate.notNull(HtmlTag);
            HtmlTag.inline = true;
        }

        names = formatAsBlockNames;
        count = names.length;

        for (i = 0; i < count; ++i) {
            tagName = names[i];
            HtmlTag = (HtmlTag) instances.get(tagName);
            Validate.notNull(HtmlTag);
            HtmlTag.formatAsBlock = true;
        }

        names = emptyNames;
        count = names.length;

        for (i = 0; i < count; ++i) {
            tagName = names[i];
            HtmlTag = (HtmlTag) instances.get(tagName);
            Validate.notNull(HtmlTag);
            HtmlTag.empty = true;
        }

    }
}
