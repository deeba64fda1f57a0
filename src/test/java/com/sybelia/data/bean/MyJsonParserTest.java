/*
 * Checks MyJsonParser built for Fun in list mode. A page envelope becomes an ApiResult whose rows
 * are Fun objects with nested image size, user and video fields. An items value that is not a list
 * stays as its raw JSON text, and a body that is not JSON gives null.
 */
package com.sybelia.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

/** The fun list's parser in list mode, as HttpApi.getAD sets it. */
public class MyJsonParserTest {

    private final MyJsonParser parser = new MyJsonParser(Fun.class, true);

    @Test
    @SuppressWarnings("unchecked")
    public void listModeParsesItemsKeepsRawItemsAndRejectsABadEnvelope() {
        ApiResult page = (ApiResult) parser.parseData("{\"count\":2,\"page\":3,\"items\":["
                + "{\"format\":\"image\",\"image_size\":{\"m\":[400,300,9]},\"user\":{\"login\":\"u\"}},"
                + "{\"format\":\"video\",\"high_loc\":\"//v\",\"pic_size\":[1280,720]}]}");
        List<Fun> rows = (List<Fun>) page.getRows();
        assertEquals(2, rows.size());
        assertEquals("image", rows.get(0).getFormat());
        // m holds width then height, so index 1 of [400,300,9] is the height 300.
        assertEquals(300, rows.get(0).getImage_size().getM()[1]);
        assertEquals("u", rows.get(0).getUser().getLogin());
        assertEquals("//v", rows.get(1).getHigh_loc());
        assertEquals(720, rows.get(1).getPic_size()[1]);

        // items that are no list of Fun stay as their raw JSON text
        assertEquals("{\"format\":\"word\"}",
                ((ApiResult) parser.parseData("{\"page\":1,\"items\":{\"format\":\"word\"}}")).getRows());
        assertNull(parser.parseData("<html>502 Bad Gateway</html>"));
    }
}
