/*
 * Converts an XML result document into a list of error objects. getErrorResponse finds the Result
 * elements and checks the code attribute on the first one; when it signals errors, it reads each
 * element's ErrorCode, ErrorType and ErrorDescription text through getNodeValue. Log lines record
 * the code, the element count and the finished list.
 */
package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.ETMPError;

import java.math.BigInteger;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ETMPErrorResponse {

    /**
     * Returns null when the document is null. Returns an empty list when there is no Result
     * element or when the first Result's code is anything other than "1" (case ignored). Otherwise
     * it returns one Error per Result element.
     */
    public static ArrayList<com.taldemex.result.Error> getErrorResponse(Document response) {

        ArrayList<com.taldemex.result.Error> errList = null;
        com.taldemex.result.Error error = null;

        if (response != null) {
            errList = new ArrayList<com.taldemex.result.Error>();

            NodeList nl = response.getElementsByTagName("Result");
            if (nl == null || nl.getLength() == 0)
                return errList;

            NamedNodeMap ndMap = nl.item(0).getAttributes();
            ETLog.e("Code==>", ndMap.getNamedItem("code").getNodeValue());

            int count = nl.getLength();
            Node node;
            ETLog.e("Error Count==>", count + "");
            // Only the first Result's code decides, but every Result element in the list is then
            // read.
            if (ndMap.getNamedItem("code").getNodeValue().equalsIgnoreCase("1")) {
                for (int i = 0; i < count; i++) {

                    node = nl.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {

                        Element node_el = (Element) node;
                        NodeList no_code = node_el.getElementsByTagName("ErrorCode");
                        NodeList no_type = node_el.getElementsByTagName("ErrorType");
                        NodeList no_desc = node_el.getElementsByTagName("ErrorDescription");

                        String codeText = getNodeValue(no_code);
                        String typeText = getNodeValue(no_type);
                        String descText = getNodeValue(no_desc);

                        error = new com.taldemex.result.Error();
                        // Code and type text must be whole numbers, because other text makes the
                        // BigInteger constructor throw NumberFormatException.
                        error.setErrorCode(new BigInteger(codeText));
                        error.setErrorType(new BigInteger(typeText));
                        error.setErrorDescription(descText);
                        errList.add(error);
                    }
                }
            }
        }
        ETLog.e("Error List==>", errList + "");
        return errList;
    }


    /**
     * Expects the list to hold at least one element. It scans the first element's children in
     * order and returns the trimmed value of the last one, or an empty string if there are no
     * children.
     */
    public static String getNodeValue(NodeList nl) {
        String value = "";
        Element ele = (Element) nl.item(0);
        NodeList nd = ele.getChildNodes();
        for (int j = 0; j < nd.getLength(); j++) {
            value = nd.item(j).getNodeValue().trim();
            if (!value.equals("")) {
                if (value.equals("\r"))
                    continue;
            }
        }
        return value;
    }


    private void printErrors(ArrayList<ETMPError> errList) {
        if (errList != null) {
            int count = errList.size();
            for (int i = 0; i < count; i++) {
                ETMPError eTMP = errList.get(i);
                ETLog.e("Errors:", eTMP.getErrCode() + ":" + eTMP.getErrType() + ":" + eTMP.getErrDesc());
            }
        }
    }
}
