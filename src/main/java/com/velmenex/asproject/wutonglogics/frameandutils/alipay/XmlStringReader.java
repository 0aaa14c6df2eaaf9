/*
 * Parses an XML order document into an Order bean. read escapes bare ampersands and parses the
 * string with a DOM builder, then walks the root's children. The "content" element holds an
 * '&'-joined list of key="value" pairs, which are split into individual fields, while "sign" and
 * "sign_type" are copied as they are. Parse errors are printed, and an Order holding whatever
 * fields were set is returned.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.alipay;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlStringReader {
    private String xmlString;
    public XmlStringReader(String xmlString){
        this.xmlString = xmlString;
    }

    public Order read(){
        Order order = new Order();
        // The content text separates pairs with a raw '&', which is not well-formed XML. Escaping
        // every '&' lets it parse, and the text node gives back a plain '&' for the split below.
        xmlString = xmlString.replaceAll("&","&amp;");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止 DOCTYPE 声明，防止外部实体注入；解析器不支持时忽略
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // Entity references are kept as nodes instead of being replaced by their text.
        factory.setExpandEntityReferences(false);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(xmlString)));
            NodeList node = doc.getDocumentElement().getChildNodes();
            if (node != null ){
                for (int i = 0; i < node.getLength(); i++) {
                    Node n = node.item(i);
                    if (n.getNodeName().equals("content")){
                        order.setContent(n.getFirstChild().getNodeValue());
                        // Each pair is split on '=' only to find its key; keys not listed in the
                        // switch are skipped.
                        String[] strings = n.getFirstChild().getNodeValue().split("&");
                        for (int j = 0; j < strings.length ;j++){
                            String[] s = strings[j].split("=");
                            switch (s[0]){
                                case "partner":
                                    // The value is cut out of the whole pair by skipping the key,
                                    // the '=' and the opening quote, and dropping the last
                                    // character; partner="abc" (length 13) gives substring(9, 12)
                                    // = "abc".
                                    order.setPartner(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "seller":
                                    order.setSeller(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "out_trade_no":
                                    order.setOut_trade_no(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "subject":
                                    order.setSubject(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "body":
                                    order.setBody(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "total_fee":
                                    order.setTotal_fee(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                                case "notify_url":
                                    order.setNotify_url(strings[j].substring(s[0].length() + 2, strings[j].length() - 1));
                                    break;
                            }

                        }
                    } else if (n.getNodeName().equals("sign")){
                        order.setSign(n.getFirstChild().getNodeValue());
                    } else if (n.getNodeName().equals("sign_type")){
                        order.setSign_type(n.getFirstChild().getNodeValue());
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On any parse failure the returned Order may be empty or partly filled, and callers get
        // no error signal.
        return order;
    }
}
