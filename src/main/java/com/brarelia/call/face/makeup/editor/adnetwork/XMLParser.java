package com.brarelia.call.face.makeup.editor.adnetwork;

import android.util.Log;

import com.brarelia.call.face.makeup.editor.Remove_Next_Act;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Reads the promo apps feed: an XML list of items, each with its name, Applink and iconlink. */
public class XMLParser {

	/** The body of an HTTP GET of url, or null when it cannot be read. */
	public String getXmlFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The body is read whole before decoding, so a UTF-8 character split across reads
			// stays intact.
			Remove_Next_Act.copyStream(in, body);
			in.close();
			// Decoded as UTF-8 whatever charset the server names.
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("XMLParser", "cannot read " + url, e);
			return null;
		}
	}

	/**
	 * Parses the feed text. Gives null on malformed XML or a null argument.
	 */
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLParser", "cannot parse the feed", e);
			return null;
		}
	}

	/** The text of the item's first child element with that name. */
	public String getValue(Element item, String name) {
		// getElementsByTagName searches all descendants, not only direct children. A missing
		// element gives the empty string.
		NodeList nodes = item.getElementsByTagName(name);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
	}
}
