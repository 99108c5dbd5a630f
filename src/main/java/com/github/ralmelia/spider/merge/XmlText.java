/*
 * Serializes a DOM node to markup with the platform's identity Transformer, leaving out the XML
 * declaration, and rethrows a transform failure unchecked.
 */
package com.github.ralmelia.spider.merge;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Writes an XML node as text.
 */
public final class XmlText {

    public static String of(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Without this, the text would begin with an <?xml ...?> declaration line.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            // The checked exception is wrapped so that callers need not declare it.
            throw new UncheckedException(e);
        }
    }
}
