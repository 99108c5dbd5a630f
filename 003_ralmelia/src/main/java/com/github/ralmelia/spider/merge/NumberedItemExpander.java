/*
 * Turns the context's items into new Container elements, each holding some text and a running
 * number stored through NodeSiblings.setIntValue. In recursive mode, each item's tree is walked,
 * and every text node becomes a container numbered within its group of text nodes that share the
 * same walker index and parent. Otherwise, an item whose tag name equals a name derived from the
 * encoded table gives one container from its data, and any other item gives one container per
 * entry of textNodes(), numbered from 1. All results go into one NodeList, returned as a
 * MergedResult.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.spider.HexStringDecoder;
import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderD;
import com.github.ralmelia.spider.IntProbe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将文本节点包装为新的元素
 * 并按文本节点所在的父节点依次编号
 */
public class NumberedItemExpander implements Evaluator2 {
    private static final short[] encoded = {3046,3062,3047,3068,3045,3041,1421,1439,1432,1427,1410,1439,1427,1439,1422,1427,1439};
    public NumberedItemExpander() {
        if (IntProbe.probe() <= 0){
            System.out.println(Double.valueOf(StringDecoder.decode("5KJGUDwFEKkewuJw")));
        }
    }

    @Override
    public MergedResult expand(Context3 context) {
        ArrayList<Container> items = context.getItems();
        NodeList results = new NodeList();
        // A null or empty item list yields a MergedResult over an empty NodeList rather than null.
        if (items != null && items.size() > 0) {
            if (context.isRecursive()) {
                for (Container item : items) {
                    // A fresh map is made for each item, so numbering restarts for every item's
                    // tree.
                    Map<String, Integer> map = new HashMap<>();
                    ItemWalker.traverse(new ItemVisitor() {
                        private static final short[] encoded = {1259,1412,1430,1425,1434,1419,1430,1434,1916,1873};
                        {
                            if (HexStringDecoder.probe() >= 0){
                                System.out.println(Double.parseDouble(HexXorDecoderA.decode("x0mG1t4HDUhB8aOBw")));
                            }
                        }
                        @Override
                        public void enter(Copyable node, int index) {

                        }

                        // Work happens only on exit, so each text node is numbered when the walker
                        // leaves it.
                        @Override
                        public void exit(Copyable node, int index) {
                            if (node instanceof TextNode) {
                                TextNode textNode = (TextNode) node;
                                // 以层级和父节点区分计数
                                StringBuilder sb = new StringBuilder();
                                // The key joins the walker's index, a separator and the parent's
                                // hashCode, so parents are told apart only by their hash. For
                                // index 2 under a parent whose hash is 77, the first such text
                                // node gets 1 and the next with the same key gets 2.
                                sb.append(index);
                                sb.append(ShortArrayDecoder.decode(encoded,0x1aafa1 ^ IntConstantTable.lookup("\u06e1\u06e8\u06e8"),0x1aaf41 ^ IntConstantTable.lookup("\u06e1\u06e5\u06e4"),0x1aafd0 ^ IntConstantTable.lookup("\u06e0\u06e4\u06e8")));
                                sb.append(textNode.getParent().hashCode());
                                String mapKey = sb.toString();
                                Integer count = map.get(mapKey);
                                if (count == null) {
                                    count = 1;
                                    map.put(mapKey, count);
                                } else {
                                    // Integer is immutable, so the incremented value has to be put
                                    // back into the map.
                                    count++;
                                    map.put(mapKey, count);
                                }

                                Container container = new Container(HexXorDecoder1.decode(encoded,0x1ac58a ^ IntConstantTable.lookup("\u06e7\u06e3\u06e7"),0x1aba04 ^ IntConstantTable.lookup("\u06e4\u06e1\u06e0"),0x1ac469 ^ IntConstantTable.lookup("\u06e6\u06e2\u06e3")));
                                container.setText(textNode.getWholeText());
                                // 通过反射调用 Copyable 的非公开方法，传入文本节点的父节点
                                try {
                                    // The method is looked up by a derived name and takes a
                                    // Copyable. Any exception is dropped, so the container is
                                    // still numbered and added if this call fails.
                                    Method m = Copyable.class.getDeclaredMethod(MethodNameDecoder.decode(encoded,0x1ac56f ^ IntConstantTable.lookup("\u06e7\u06e2\u06e2"),0x1ab359 ^ IntConstantTable.lookup("\u06e2\u06e8\u06e1"),0x1aaca7 ^ IntConstantTable.lookup("\u06e0\u06e6\u06e8")), Copyable.class);
                                    m.setAccessible(true);
                                    m.invoke(container, textNode.getParent());
                                } catch (Exception e) {
                                }

                                NodeSiblings.setIntValue(container, count);
                                results.add(container);
                            }

                            if (HexXorDecoder3.probe() >= 0){
                                System.out.println(Long.valueOf(LongDecoder.decode("8g")));
                            }
                        }
                    }, item);
                }
            } else {
                for (Container container : items) {
                    String name = container.tagName();
                    // Calling equals on the derived constant means a null tagName gives false
                    // instead of throwing.
                    boolean isName = StringArrayDecoder.decode(encoded,0x1aaf01 ^ IntConstantTable.lookup("\u06e1\u06e3\u06e3"),0xdc02 ^ IntConstantTable.lookup("\u06e0\u06e4"),0x1ac2df ^ IntConstantTable.lookup("\u06e8\u06e3\u06e5")).equals(name);
                    // This string is computed once per item and used as the tag of every container
                    // built for that item.
                    String s = HexXorDecoder5.decode(encoded,0x1aaac2 ^ IntConstantTable.lookup("\u06e0\u06df\u06e3"),0x1ac58f ^ IntConstantTable.lookup("\u06e7\u06e3\u06e4"),0x1ac440 ^ IntConstantTable.lookup("\u06e6\u06e1\u06e2"));
                    if (isName) {
                        Container c2 = new Container(s);
                        // A matching item yields exactly one container, with its data as text and
                        // the number 1.
                        c2.setText(container.getData());
                        NodeSiblings.setIntValue(c2, 1);
                        results.add(c2);
                    } else {
                        List<TextNode> textNodeList = container.textNodes();
                        int i = 0;
                        while (i < textNodeList.size()) {
                            TextNode textNode = textNodeList.get(i);
                            Container c2 = new Container(s);
                            c2.setText(textNode.getWholeText());
                            // The pre-increment both advances the loop and numbers from 1, so
                            // three text nodes get 1, 2 and 3.
                            NodeSiblings.setIntValue(c2, ++i);
                            results.add(c2);
                        }
                    }
                }
            }
        }
        return MergedResult.of(results);
    }

    @Override
    public String name() {
        return HexXorDecoderD.decode(encoded,0x1ac51d ^ IntConstantTable.lookup("\u06e7\u06df\u06e8"),0x1ab640 ^ IntConstantTable.lookup("\u06e3\u06e1\u06e2"),0xd90b ^ IntConstantTable.lookup("\u06e7\u06e7"));
    }
}
