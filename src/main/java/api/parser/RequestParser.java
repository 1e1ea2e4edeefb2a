/*
 * Contract for turning a response string, an id and a header map into ResponseData, failing with
 * ParseException.
 */
package api.parser;

import response.ResponseData;

import java.util.EnumMap;

public interface RequestParser {

    ResponseData parse(final String response, final int id, final EnumMap header) throws ParseException;
}
