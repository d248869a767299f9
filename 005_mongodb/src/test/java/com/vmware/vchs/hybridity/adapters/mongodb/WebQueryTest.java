/*
 * Runs WebQuery.main against an in-memory MongoDB server holding five trades and checks the JSON
 * it prints between two result markers. Setup points the connection at the server through a system
 * property and writes three aggregation query files using the $_side_$ and $_TODAY_$ markers.
 * Teardown deletes those files and stops the server. Each test names a query file, passes a JSON
 * array of parameters, and reads rowCount and the rows grouped and sorted by symbol.
 */
package com.vmware.vchs.hybridity.adapters.mongodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WebQueryTest {
    /**
     * Printed before and after the result JSON; run keeps the text between its first two
     * occurrences.
     */
    private static final String MARK = "-----------------[ Results ]----------------";
    /**
     * The tests name query files here by their name without the .mongo suffix.
     */
    private static final Path DIR = Paths.get("/development/apache-tomcat-7.0.29/webapps/ROOT/WEB-INF/mongoAggregation");
    private static final Path BY_SIDE = DIR.resolve("webQueryTestBySide.mongo");
    private static final Path FROM_TODAY = DIR.resolve("webQueryTestFromToday.mongo");
    private static final Path SELL_OR_FROM_TODAY = DIR.resolve("webQueryTestSellOrFromToday.mongo");
    /**
     * Lies beside the folder rather than in it, so only a name starting with ../ could reach it.
     */
    private static final Path OUTSIDE = DIR.resolveSibling("webQueryTestOutside.mongo");
    private static MongoServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new MongoServer(new MemoryBackend());
        InetSocketAddress address = server.bind();
        // Set before the first connection, so MongoDBConnection reaches this server's port.
        System.setProperty("mongo.db.urls", "localhost:" + address.getPort());
        DBCollection trades = MongoDBConnection.getDatabaseConnection("StockEngine").getCollection("trades");
        // One day in milliseconds: trades two days back fall before today, and trades one day
        // ahead fall after the start of today.
        long day = 24 * 3600 * 1000L;
        trades.insert(doc("VMW", "BUY", 10, new Date(System.currentTimeMillis() - 2 * day)));
        trades.insert(doc("VMW", "BUY", 5, new Date(System.currentTimeMillis() + day)));
        trades.insert(doc("ORCL", "BUY", 7, new Date(System.currentTimeMillis() + day)));
        trades.insert(doc("VMW", "SELL", 3, new Date(System.currentTimeMillis() - 2 * day)));
        // A side with embedded quotes, to check that a parameter keeps its quotes escaped inside
        // the query JSON.
        trades.insert(doc("IBM", "SELL \"SHORT\"", 4, new Date(System.currentTimeMillis() - 2 * day)));
        Files.createDirectories(DIR);
        // $_side_$ is filled from the side parameter; matches are grouped per symbol with
        // quantities summed, then sorted by symbol.
        Files.writeString(BY_SIDE, "{\"collection\":\"trades\",\"query\":[{\"$match\":{\"side\":\"$_side_$\"}},"
                + "{\"$group\":{\"_id\":\"$symbol\",\"qty\":{\"$sum\":\"$qty\"}}},{\"$sort\":{\"_id\":1}}]}");
        // $_TODAY_$ is expected to become the start of today, so only the two future trades match.
        Files.writeString(FROM_TODAY, "{\"collection\":\"trades\",\"query\":[{\"$match\":{\"when\":{\"$gte\":\"$_TODAY_$\"}}},"
                + "{\"$group\":{\"_id\":\"$symbol\",\"qty\":{\"$sum\":\"$qty\"}}},{\"$sort\":{\"_id\":1}}]}");
        Files.writeString(SELL_OR_FROM_TODAY, "{\"collection\":\"trades\",\"query\":[{\"$match\":{\"$or\":[{\"side\":\"SELL\"},"
                + "{\"when\":{\"$gte\":\"$_TODAY_$\"}}]}},{\"$group\":{\"_id\":\"$symbol\",\"qty\":{\"$sum\":\"$qty\"}}},{\"$sort\":{\"_id\":1}}]}");
        Files.copy(BY_SIDE, OUTSIDE, StandardCopyOption.REPLACE_EXISTING);
    }

    private static BasicDBObject doc(String symbol, String side, int qty, Date when) {
        return new BasicDBObject("symbol", symbol).append("side", side).append("qty", qty).append("when", when);
    }

    @AfterAll
    static void stop() throws Exception {
        Files.deleteIfExists(BY_SIDE);
        Files.deleteIfExists(FROM_TODAY);
        Files.deleteIfExists(SELL_OR_FROM_TODAY);
        Files.deleteIfExists(OUTSIDE);
        server.shutdownNow();
    }

    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is swapped for a buffer while main runs and restored in finally, even if main
        // throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            WebQuery.main(args);
        } finally {
            System.setOut(out);
        }
        String text = buffer.toString();
        int start = text.indexOf(MARK);
        // Gives null when no marker was printed, which the last test expects.
        return start < 0 ? null : text.substring(start + MARK.length(), text.indexOf(MARK, start + 1)).trim();
    }

    @Test
    void groupsTheMatchedDocumentsOfTheNamedParameter() throws Exception {
        JSONObject buy = new JSONObject(run("webQueryTestBySide", "[{\"side\":\"BUY\"}]"));
        // BUY trades are ORCL 7 and VMW 10+5=15, so there are two rows, with ORCL first.
        assertEquals(2, buy.getInt("rowCount"));
        assertEquals("ORCL", buy.getJSONArray("rows").getJSONObject(0).getString("_id"));
        assertEquals(15, buy.getJSONArray("rows").getJSONObject(1).getInt("qty"));

        JSONObject sell = new JSONObject(run("webQueryTestBySide", "[{\"side\":\"SELL\"}]"));
        assertEquals(1, sell.getInt("rowCount"));
        assertEquals(3, sell.getJSONArray("rows").getJSONObject(0).getInt("qty"));

        // The Java literal yields the JSON string SELL "SHORT", which matches only the IBM trade
        // of 4.
        JSONObject quoted = new JSONObject(run("webQueryTestBySide", "[{\"side\":\"SELL \\\"SHORT\\\"\"}]"));
        assertEquals(1, quoted.getInt("rowCount"));
        assertEquals(4, quoted.getJSONArray("rows").getJSONObject(0).getInt("qty"));
    }

    @Test
    void todayMarkerInMatchBecomesTheStartOfToday() throws Exception {
        JSONObject fromToday = new JSONObject(run("webQueryTestFromToday", "[]"));
        // Only the two trades dated tomorrow pass: ORCL 7 and VMW 5.
        assertEquals(2, fromToday.getInt("rowCount"));
        assertEquals(5, fromToday.getJSONArray("rows").getJSONObject(1).getInt("qty"));
    }

    @Test
    void todayMarkerInsideAnOrArrayIsReplacedToo() throws Exception {
        JSONObject sellOrFromToday = new JSONObject(run("webQueryTestSellOrFromToday", "[]"));
        // VMW's plain SELL of 3 and both future trades match, while IBM's quoted side is not SELL,
        // giving ORCL 7 and VMW 3+5=8.
        assertEquals(2, sellOrFromToday.getInt("rowCount"));
        assertEquals(7, sellOrFromToday.getJSONArray("rows").getJSONObject(0).getInt("qty"));
        assertEquals(8, sellOrFromToday.getJSONArray("rows").getJSONObject(1).getInt("qty"));
    }

    @Test
    void missingOrEscapingQueryFilePrintsNoRows() {
        // An unknown name and a name climbing out of the folder with ../ both print no result
        // block.
        assertNull(run("noSuchQuery", "[{\"side\":\"BUY\"}]"));
        assertNull(run("../webQueryTestOutside", "[{\"side\":\"BUY\"}]"));
    }
}
