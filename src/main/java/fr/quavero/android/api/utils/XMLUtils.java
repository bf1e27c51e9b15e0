package fr.quavero.android.api.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtils 
{
	/**
	 * The first child element of that name, compared case-insensitively, or null.
	 */
	public static Node getNode(Node parent, String name)
	{
		NodeList list = parent.getChildNodes();

		for (int i = 0; i < list.getLength(); i++)
		{
			if (list.item(i).getNodeType() == Node.ELEMENT_NODE && list.item(i).getNodeName().equalsIgnoreCase(name))
				return list.item(i);
		}

		return null;
	}

	/**
	 * The text of the node and its descendants, CDATA sections included.
	 */
	public static String getNodeText(Node node)
	{
		return node.getTextContent();
	}
}
