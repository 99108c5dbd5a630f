/*
 * An element node in a document tree, holding a tag, attributes that are created only when first
 * needed, and an ordered list of child nodes. A filtered view of only the element children is
 * cached behind a weak reference. The owning ChildNodeList clears that view on every modification,
 * and sibling navigation reads it through the parent. Text is gathered either
 * whitespace-normalised (text, ownText) or raw (wholeText). HTML is written in two halves,
 * outerHtmlHead for the opening tag and outerHtmlTail for the closing tag, which must agree on
 * whether a closing tag exists.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public class Element2 extends Node2 {
   /**
    * Shared immutable list returned by childElementsList when there are no child nodes, so callers
    * must never add to a returned list.
    */
   private static final List<Element2> EMPTY_CHILDREN = Collections.emptyList();
   private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
   /**
    * The base URI is kept as an internal attribute on the element where it was set, and baseUri()
    * finds it by searching upward.
    */
   private static final String BASE_URI_KEY = Attributes.internalKey("baseUri");
   private Tag tag;
   @Nullable
   private Attributes attributes;
   /**
    * Starts as the shared EMPTY_NODES placeholder and is swapped for an owned ChildNodeList by
    * ensureChildNodes before the first append.
    */
   List<Node2> childNodes;
   @Nullable
   private WeakReference<List<Element2>> childElementsCache;

   public Element2(Tag tag, String baseUri) {
      this(tag, baseUri, (Attributes)null);
   }

   /**
    * Attributes may be null here; attributes() creates them later, and the base URI is stored only
    * when one is given.
    */
   public Element2(Tag tag, @Nullable String baseUri, @Nullable Attributes attributes) {
      Validate.notNull(tag);
      this.childNodes = EMPTY_NODES;
      this.attributes = attributes;
      this.tag = tag;
      if(baseUri != null) {
         this.assignBaseUri(baseUri);
      }

   }

   /**
    * Whitespace is collapsed unless a nearby ancestor preserves it or the node is a DataNode.
    * Passing whether accum already ends in whitespace stops a run split across two text nodes from
    * producing two spaces.
    */
   private static void appendNormalisedText(StringBuilder accum, TextNode textNode) {
      String text = textNode.getWholeText();
      if(!isPreserveWhitespace(textNode.parent) && !(textNode instanceof DataNode)) {
         StringUtil.appendNormalisedWhitespace(accum, text, TextNode.lastCharIsWhitespace(accum));
      } else {
         accum.append(text);
      }

   }

   /**
    * Looks only at direct children: nested elements add no text, and only a br contributes a
    * single separating space.
    */
   private void appendTextChildren(StringBuilder accum) {
      Iterator iterator = this.childNodes.iterator();

      while(iterator.hasNext()) {
         Node2 node = (Node2)iterator.next();
         if(node instanceof TextNode) {
            appendNormalisedText(accum, (TextNode)node);
         } else if(node instanceof Element2) {
            appendBrSpace((Element2)node, accum);
         }
      }

   }

   /**
    * True for a non-empty inline tag that has a preceding sibling and whose parent is absent or a
    * block, outside outline mode; outerHtmlHead then writes it without indentation.
    */
   private boolean isInlineOutput(OutputSettings out) {
      return this.getTag().isInline() && !this.getTag().isEmpty() && (this.parentElement() == null || this.parentElement().isBlock()) && this.precedingSibling() != null && !out.outline();
   }

   private static void appendBrSpace(Element2 element, StringBuilder accum) {
      if(element.tag.getName().equals("br") && !TextNode.lastCharIsWhitespace(accum)) {
         accum.append(" ");
      }

   }

   /**
    * Non-element nodes, including null, never preserve whitespace.
    */
   static boolean isPreserveWhitespace(@Nullable Node2 node) {
      if(node instanceof Element2) {
         Element2 element = (Element2)node;
         int depth = 0;

         // only the element and a few of its ancestors are checked
         while(true) {
            if(element.tag.preservesWhitespace()) {
               return true;
            }

            element = element.parentElement();
            ++depth;
            if(depth >= 6) {
               break;
            }

            if(element == null) {
               break;
            }
         }
      }

      return false;
   }

   /**
    * Returns the value from the nearest element, this one first, whose attributes contain the key,
    * or an empty string when none does.
    */
   private static String searchAttrUp(Element2 element, String key) {
      while(element != null) {
         if(element.attributes != null && element.attributes.hasKey(key)) {
            return element.attributes.get(key);
         }

         element = element.parentElement();
      }

      return "";
   }

   /**
    * Compares by identity, so two equal-looking elements stay distinct; a missing element yields
    * 0, the same as the first position.
    */
   private static <E extends Element2> int indexInList(Element2 search, List<E> elements) {
      int size = elements.size();

      for(int i = 0; i < size; ++i) {
         if(elements.get(i) == search) {
            return i;
         }
      }

      return 0;
   }

   /**
    * Indent when this tag or the parent's tag formats as a block, or always in outline mode.
    */
   private boolean needsIndent(OutputSettings out) {
      return this.tag.formatsAsBlock() || this.parentElement() != null && this.parentElement().getTag().formatsAsBlock() || out.outline();
   }

   /**
    * Recurses into child elements and appends text, CDATA and data contents exactly as stored,
    * with no whitespace normalisation or trimming.
    */
   public String wholeText() {
      StringBuilder accum = StringUtil.borrowBuilder();
      Iterator iterator = this.childNodes.iterator();

      while(iterator.hasNext()) {
         Node2 node = (Node2)iterator.next();
         if(node instanceof CDataNode) {
            accum.append(((CDataNode)node).getWholeData());
         } else if(node instanceof TextNode) {
            accum.append(((TextNode)node).getWholeText());
         } else if(node instanceof Element2) {
            accum.append(((Element2)node).wholeText());
         } else if(node instanceof DataNode) {
            accum.append(((DataNode)node).getWholeText());
         }
      }

      return StringUtil.releaseBuilder(accum);
   }

   /**
    * The parent is returned through parentElement, so it carries that method's cast.
    */
   public Node2 parentNode() {
      return this.parentElement();
   }

   @Nullable
   public Element2 selectFirst(String cssQuery) {
      return Selector.selectFirst(cssQuery, this);
   }

   public Elements getAllElements() {
      return Collector.collect(new AllElementsEvaluator(), this);
   }

   public String getNamespace() {
      return this.tag.namespace();
   }

   /**
    * Collects direct children only, into a new list wrapped as unmodifiable; later changes to the
    * children are not reflected.
    */
   public List<TextNode> textNodes() {
      ArrayList textNodes = new ArrayList();
      Iterator iterator = this.childNodes.iterator();

      while(iterator.hasNext()) {
         Node2 node = (Node2)iterator.next();
         if(node instanceof TextNode) {
            textNodes.add((TextNode)node);
         }
      }

      return Collections.unmodifiableList(textNodes);
   }

   public Element2 setAttribute(String key, String value) {
      super.attr(key, value);
      return this;
   }

   /**
    * Skips non-element siblings such as text nodes, unlike a plain node sibling.
    */
   @Override
   public Node2 nextSibling() {
      return this.nextElementSibling();
   }

   /**
    * Uses the parent's cached element-only list; the first element, or one that is not found and
    * so gets index 0, has no previous sibling.
    */
   @Nullable
   public Element2 previousElementSibling() {
      if(super.parent == null) {
         return null;
      } else {
         List siblings = this.parentElement().childElementsList();
         int index = indexInList(this, siblings);
         return index > 0?(Element2)siblings.get(index - 1):null;
      }
   }

   @Override
   public Node2 copy() {
      return this.copyElement();
   }

   public Element2 reparent(Node2 node) {
      return (Element2)super.reparentNode(node);
   }

   public Elements children() {
      return new Elements(this.childElementsList());
   }

   /**
    * Returns the element after this one in the parent's element-only list, or null when this is
    * the last one or there is no parent.
    */
   public Element2 nextElementSibling() {
      if(super.parent == null) {
         return null;
      } else {
         List siblings = this.parentElement().childElementsList();
         int index = indexInList(this, siblings);
         return siblings.size() > index + 1?(Element2)siblings.get(index + 1):null;
      }
   }

   /**
    * Matches one whitespace-separated class token, ignoring case, without splitting the string.
    * For class "foo  Bar" and "bar", the token "foo" fails on content, the scan restarts at index
    * 5, and the trailing check compares "Bar" and returns true.
    */
   public boolean hasClass(String className) {
      if(this.attributes == null) {
         return false;
      } else {
         String classAttr = this.attributes.getValue("class");
         int attrLength = classAttr.length();
         int wantLength = className.length();
         // An empty attribute, or one shorter than the wanted name, cannot contain it; equal
         // lengths reduce to one whole-string comparison.
         if(attrLength != 0 && attrLength >= wantLength) {
            if(attrLength == wantLength) {
               return className.equalsIgnoreCase(classAttr);
            } else {
               boolean inClass = false;
               int start = 0;

               for(int i = 0; i < attrLength; ++i) {
                  if(Character.isWhitespace(classAttr.charAt(i))) {
                     if(inClass && i - start == wantLength && classAttr.regionMatches(true, start, className, 0, wantLength)) {
                        return true;
                     }

                     inClass = false;
                  } else if(!inClass) {
                     start = i;
                     inClass = true;
                  }
               }

               // The last token is not followed by whitespace, so it is checked here after the
               // loop.
               return inClass && attrLength - start == wantLength?classAttr.regionMatches(true, start, className, 0, wantLength):false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Besides the inherited cache, drop the element-only view so the next childElementsList call
    * rebuilds it.
    */
   @Override
   void invalidateChildCache() {
      super.invalidateChildCache();
      this.childElementsCache = null;
   }

   /**
    * Returns the cached list itself, not a copy, so callers must treat it as read-only or the
    * cache will disagree with childNodes.
    */
   List<Element2> childElementsList() {
      if(this.childNodeSize() == 0) {
         return EMPTY_CHILDREN;
      } else {
         // The weak reference may have been cleared by the garbage collector, which is handled
         // like a missing cache.
         Object children = this.childElementsCache != null?(List)this.childElementsCache.get():null;
         if(children == null) {
            int size = this.childNodes.size();
            children = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               Node2 node = (Node2)this.childNodes.get(i);
               if(node instanceof Element2) {
                  ((List)children).add((Element2)node);
               }
            }

            this.childElementsCache = new WeakReference((List)children);
         }

         return (List)children;
      }
   }

   /**
    * Walks the whole subtree, normalising text and adding one space before a block or br element
    * when text has been written and does not already end in whitespace, and after a block that is
    * followed by a text node. For <p>a</p>b this gives "a b"; the result is trimmed.
    */
   public String text() {
      final StringBuilder accum = StringUtil.borrowBuilder();
      NodeTraversor.traverse(new NodeVisitor() {
         public void head(Node2 node, int depth) {
            if(node instanceof TextNode) {
               TextNode textNode = (TextNode)node;
               Element2.appendNormalisedText(accum, textNode);
            } else if(node instanceof Element2) {
               Element2 element = (Element2)node;
               if(accum.length() > 0 && (element.isBlock() || element.tag.getName().equals("br")) && !TextNode.lastCharIsWhitespace(accum)) {
                  accum.append(' ');
               }
            }

         }

         public void tail(Node2 node, int depth) {
            if(node instanceof Element2 && ((Element2)node).isBlock() && node.followingSibling() instanceof TextNode && !TextNode.lastCharIsWhitespace(accum)) {
               accum.append(' ');
            }

         }
      }, this);
      return StringUtil.releaseBuilder(accum).trim();
   }

   public Tag getTag() {
      return this.tag;
   }

   @Override
   protected Node2 cloneWithParent(@Nullable Node2 newParent) {
      return this.cloneElement(newParent);
   }

   public String tagName() {
      return this.tag.getName();
   }

   /**
    * Clearing through the ChildNodeList also invalidates the element cache via onModify.
    */
   public Element2 empty() {
      this.childNodes.clear();
      return this;
   }

   public Element2 child(int index) {
      return (Element2)this.childElementsList().get(index);
   }

   /**
    * Writes the optional indent, the tag name, the attributes and the end of the opening tag.
    */
   void outerHtmlHead(Appendable accum, int depth, OutputSettings out) {
      try {
         if(out.prettyPrint() && this.needsIndent(out) && !this.isInlineOutput(out)) {
            // When writing into a StringBuilder, no indent is written if nothing has been written
            // yet.
            if(accum instanceof StringBuilder) {
               if(((StringBuilder)accum).length() > 0) {
                  this.indent(accum, depth, out);
               }
            } else {
               this.indent(accum, depth, out);
            }
         }

         accum.append('<').append(this.tagName());
         if(this.attributes != null) {
            this.attributes.appendHtml(accum, out);
         }

         // A closing tag follows later in outerHtmlTail, so this ends with '>'; with no children,
         // an empty tag in HTML syntax also gets '>', and other self-closing tags get " />".
         if(!this.childNodes.isEmpty() || !this.tag.isSelfClosing()) {
            accum.append('>');
         } else if(out.syntax() == Syntax.html && this.tag.isEmpty()) {
            accum.append('>');
         } else {
            accum.append(" />");
         }

      } catch (IOException e) {
         // The IOException from the Appendable is rethrown unchecked, keeping this method's
         // signature free of checked exceptions.
         throw sneakyThrow(e);
      }
   }

   public String baseUri() {
      return searchAttrUp(this, BASE_URI_KEY);
   }

   protected boolean hasAttributes() {
      return this.attributes != null;
   }

   @Override
   public Object clone() {
      return this.copyElement();
   }

   /**
    * Created on first access, so calling this on an element with no attributes allocates an empty
    * set.
    */
   public Attributes attributes() {
      if(this.attributes == null) {
         this.attributes = new Attributes();
      }

      return this.attributes;
   }

   /**
    * Writes only the children's outer HTML, which is this element's inner HTML; html() builds on
    * it.
    */
   public <T extends Appendable> T outerHtmlTo(T appendable) {
      int size = this.childNodes.size();

      for(int i = 0; i < size; ++i) {
         ((Node2)this.childNodes.get(i)).writeOuterHtml(appendable);
      }

      return appendable;
   }

   public String id() {
      return this.attributes != null?this.attributes.getValue("id"):"";
   }

   /**
    * An element without a parent reports index 0.
    */
   public int elementSiblingIndex() {
      return this.parentElement() == null?0:indexInList(this, this.parentElement().childElementsList());
   }

   protected void setBaseUri(String baseUri) {
      // Goes through attributes(), so storing a base URI creates the attribute set if needed.
      this.attributes().put(BASE_URI_KEY, baseUri);
   }

   /**
    * Replaces the shared placeholder with a list owned by this element, with initial capacity 4,
    * so later edits notify this owner.
    */
   protected List<Node2> ensureChildNodes() {
      if(this.childNodes == EMPTY_NODES) {
         this.childNodes = new Element2.ChildNodeList(this, 4);
      }

      return this.childNodes;
   }

   public int childNodeSize() {
      return this.childNodes.size();
   }

   public String ownText() {
      StringBuilder accum = StringUtil.borrowBuilder();
      this.appendTextChildren(accum);
      return StringUtil.releaseBuilder(accum).trim();
   }

   public Elements select(String cssQuery) {
      return Selector.select(cssQuery, this);
   }

   /**
    * The parent is cast, so a parent node that is not an Element2 raises ClassCastException here.
    */
   public final Element2 parentElement() {
      return (Element2)super.parent;
   }

   public String html() {
      StringBuilder accum = StringUtil.borrowBuilder();
      this.outerHtmlTo(accum);
      String html = StringUtil.releaseBuilder(accum);
      // Trimmed only under pretty printing, where the leading and trailing indentation is layout
      // rather than content.
      return NodeUtil.outputSettings(this).prettyPrint()?html.trim():html;
   }

   public boolean isBlock() {
      return this.tag.isBlock();
   }

   /**
    * The clone gets duplicated attributes and its own ChildNodeList, so edits to its children
    * invalidate the clone's cache and not this one's.
    */
   protected Element2 cloneElement(@Nullable Node2 newParent) {
      Element2 clone = (Element2)super.cloneWithParent(newParent);
      clone.attributes = this.attributes != null?this.attributes.duplicate():null;
      ChildNodeList nodes = new ChildNodeList(clone, this.childNodes.size());
      clone.childNodes = nodes;
      nodes.addAll(this.childNodes);
      return clone;
   }

   public Node2 clearNodes() {
      return this.empty();
   }

   /**
    * The condition matches outerHtmlHead: a closing tag is written exactly when the opening tag
    * ended with '>' because of children or a non-self-closing tag.
    */
   void outerHtmlTail(Appendable accum, int depth, OutputSettings out) {
      try {
         if(!this.childNodes.isEmpty() || !this.tag.isSelfClosing()) {
            // Indents before the closing tag for a non-empty block tag, or in outline mode when
            // there is more than one child or a single non-text child.
            if(out.prettyPrint() && !this.childNodes.isEmpty() && (this.tag.formatsAsBlock() || out.outline() && (this.childNodes.size() > 1 || this.childNodes.size() == 1 && !(this.childNodes.get(0) instanceof TextNode)))) {
               this.indent(accum, depth, out);
            }

            accum.append("</").append(this.tagName()).append('>');
         }

      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Builds a new list of the parent's element children minus this element, compared by identity;
    * a root element gets an empty list.
    */
   public Elements siblingElements() {
      if(super.parent == null) {
         return new Elements(0);
      } else {
         List siblings = this.parentElement().childElementsList();
         Elements result = new Elements(siblings.size() - 1);
         Iterator iterator = siblings.iterator();

         while(iterator.hasNext()) {
            Element2 sibling = (Element2)iterator.next();
            if(sibling != this) {
               result.add(sibling);
            }
         }

         return result;
      }
   }

   /**
    * Adopts the child first, then makes sure an owned list exists, then records the child's
    * position. With three existing children, the new child gets sibling index 3.
    */
   public Element2 appendChild(Node2 child) {
      Validate.notNull(child);
      this.adoptChild(child);
      this.ensureChildNodes();
      this.childNodes.add(child);
      child.setSiblingIndex(this.childNodes.size() - 1);
      return this;
   }

   public Element2 copyElement() {
      return (Element2)super.copy();
   }

   public String normalizedTagName() {
      return this.tag.getName();
   }

   /**
    * The generic cast is erased at runtime, so any Throwable propagates without being declared;
    * the return type lets callers write throw sneakyThrow(e).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Child list that clears its owner's cached child views on every modification, keeping
    * childElementsList consistent with childNodes.
    */
   private static final class ChildNodeList extends ChangeNotifyingList<Node2> {
      private final Element2 owner;

      ChildNodeList(Element2 owner, int initialCapacity) {
         super(initialCapacity);
         this.owner = owner;
      }

      @Override
      public void onModify() {
         this.owner.invalidateChildCache();
      }
   }
}
