package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** A list of the elements that a query found, with the list-wide reads of jsoup's Elements. */
public class HtmlText<E extends Element2> extends ArrayList<E> {

    private org.jsoup.select.Elements elements() {
        org.jsoup.select.Elements out = new org.jsoup.select.Elements();
        for (E e : this) {
            out.add(e.element);
        }
        return out;
    }

    public E first() {
        return isEmpty() ? null : get(0);
    }

    public E last() {
        return isEmpty() ? null : get(size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T extends Element2> HtmlText<T> select(String cssQuery) {
        return (HtmlText<T>) Elements.of(elements().select(cssQuery));
    }

    public String attr(String key) {
        return elements().attr(key);
    }

    public String text() {
        return elements().text();
    }

    /** The texts of the elements, joined by separator. */
    public String text(String separator) {
        StringBuilder sb = new StringBuilder();
        for (E e : this) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(e.element.text());
        }
        return sb.toString();
    }

    /** The own texts of the elements, joined by spaces. */
    public String ownText() {
        StringBuilder sb = new StringBuilder();
        for (E e : this) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(e.element.ownText());
        }
        return sb.toString();
    }

    public String html() {
        return elements().html();
    }
}
