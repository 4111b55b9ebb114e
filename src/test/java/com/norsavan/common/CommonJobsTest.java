/*
 * Exercises assorted helpers: the printed JSON of the stock request demo, parameter signing, zip
 * packing, the runtime retention of Log, channel codes, sold-out content equality, and Spring
 * binding of BaseModelInfo. Each test builds its own inputs. The demo test swaps System.out and
 * restores it in a finally block, so later output is not lost.
 */
package com.norsavan.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsavan.common.annotation.Log;
import com.norsavan.common.constants.Const;
import com.norsavan.common.guqing.ClearMsg;
import com.norsavan.common.guqing.Content;
import com.norsavan.common.guqing.StockApiRequestDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.PropertiesPropertySource;

class CommonJobsTest {

    @Test
    void stockApiRequestDemoPrintsTheRequestWithEightDishes() {
        // The real stream is kept so the finally block can restore it even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes sure each println reaches the buffer before the text is parsed.
        System.setOut(new PrintStream(printed, true));
        try {
            StockApiRequestDto.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The whole captured output must be one JSON object, so main may print nothing else.
        JsonObject request = JsonParser.parseString(printed.toString()).getAsJsonObject();
        assertEquals(List.of("bid", "cid", "sid", "tid"), List.of(request.get("brandid").getAsString(),
                request.get("channelCode").getAsString(), request.get("shopId").getAsString(), request.get("tenancyId").getAsString()));
        JsonArray dishes = request.getAsJsonArray("dishesList");
        assertEquals(8, dishes.size());
        // Dish i carries i + 1 in all five numeric fields: the first dish has 1 everywhere, the
        // eighth has 8.
        for (int i = 0; i < 8; i++) {
            JsonObject dish = dishes.get(i).getAsJsonObject();
            assertEquals(List.of(i + 1, i + 1, i + 1, i + 1, i + 1), List.of(dish.get("count").getAsInt(), dish.get("dishesId").getAsInt(),
                    dish.get("dnId").getAsInt(), dish.get("handleType").getAsInt(), dish.get("menuDishId").getAsInt()));
        }
    }

    @Test
    void signIsTheMd5OfTheSortedParametersAndKey() throws Exception {
        // A HashMap is used, so insertion order cannot produce the sorted order by chance.
        Map<String, Object> params = new HashMap<>();
        params.put("c", null);
        params.put("b", 2);
        params.put("a", "1");
        // The expected text pins the sorted a, b, c order joined with &, and how the null value
        // and the key k appear in it.
        assertEquals("a=1&b=2&c=k", SignUtil.getOrderByLexicographic(params, "k"));
        String sign = SignUtil.getSign(params, "k");
        // The digest of that joined text is pinned as a fixed lowercase hex string.
        assertEquals("602ea69360e0bef259b7550b47b2d668", sign);
        assertTrue(SignUtil.validSign(params, sign, "k"));
        // A different key or a null sign must fail validation rather than throw.
        assertFalse(SignUtil.validSign(params, sign, "other-key"));
        assertFalse(SignUtil.validSign(params, null, "k"));
    }

    @Test
    void zipFilesPacksEveryFileUnderItsKey(@TempDir Path dir) throws Exception {
        // The nested name checks that keys are used as entry paths, directory part included. The
        // non-ASCII text checks that content round-trips as UTF-8.
        Map<String, File> files = new LinkedHashMap<>();
        files.put("bills/a.txt", Files.writeString(dir.resolve("a.txt"), "账单 a").toFile());
        files.put("b.txt", Files.writeString(dir.resolve("b.txt"), "b").toFile());
        File zip = dir.resolve("out.zip").toFile();
        // Both overloads, to a file and to a stream, must produce the same entries.
        ZipUtils.zipFiles(files, zip);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ZipUtils.zipFiles(files, stream);
        Map<String, String> expected = Map.of("bills/a.txt", "账单 a", "b.txt", "b");
        try (InputStream in = new FileInputStream(zip)) {
            assertEquals(expected, entries(in));
        }
        assertEquals(expected, entries(new ByteArrayInputStream(stream.toByteArray())));
        // Adding a key whose file does not exist must make zipping fail with
        // IllegalStateException.
        files.put("c.txt", dir.resolve("missing.txt").toFile());
        assertThrows(IllegalStateException.class, () -> ZipUtils.zipFiles(files, zip));
    }

    /**
     * Reads every entry into a sorted map of name to UTF-8 text, so the comparison ignores entry
     * order.
     */
    private static Map<String, String> entries(InputStream in) throws Exception {
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    @Test
    @Log(title = "日志")
    void logAnnotationIsSeenAtRunTime() throws Exception {
        // Reflection finds the annotation only if Log is retained at run time.
        assertEquals("日志", CommonJobsTest.class.getDeclaredMethod("logAnnotationIsSeenAtRunTime").getAnnotation(Log.class).title());
    }

    @Test
    void channelCodeFollowsDiningTypeAndWeChat() {
        // Types 1 and 3 give NZ001 and NZ002 without WeChat, and NZ003 and NZ004 with it. Type 2
        // and null give NZ001 either way.
        assertEquals(List.of("NZ001", "NZ002", "NZ001", "NZ003", "NZ004", "NZ001", "NZ001"), List.of(
                Const.getChannlCode(1, false), Const.getChannlCode(3, false), Const.getChannlCode(2, false),
                Const.getChannlCode(1, true), Const.getChannlCode(3, true), Const.getChannlCode(2, true), Const.getChannlCode(null, true)));
    }

    @Test
    void sellOffContentsAreEqualThroughTheirMessage() {
        Content first = content("一份");
        Content second = content("一份");
        // Two contents built alike must be equal with equal hash codes, and a different sold-out
        // message must make them unequal.
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, content("两份"));
    }

    /**
     * Shop and dish id are the same on every call; only the message varies.
     */
    private static Content content(String soldOutMessage) {
        ClearMsg clearMsg = new ClearMsg();
        clearMsg.setFdi_dishesid(12);
        clearMsg.setFdc_soldout_msg(soldOutMessage);
        Content content = new Content();
        content.setShopId("s1");
        content.setClearMsg(clearMsg);
        return content;
    }

    @Test
    void baseModelInfoIsBoundFromProperties() {
        Properties properties = new Properties();
        properties.setProperty("payment-path", "/payment");
        properties.setProperty("tableType-path", "/tableType");
        properties.setProperty("pos-menu-path", "/menu");
        properties.setProperty("skill-group-path", "/group");
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // addFirst puts the test properties ahead of the system and environment sources, so
            // they win any clash.
            context.getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("test", properties));
            context.register(BaseModelInfo.class);
            // refresh creates the registered bean and binds the four path properties; the
            // assertion checks each getter against its property.
            context.refresh();
            BaseModelInfo info = context.getBean(BaseModelInfo.class);
            assertEquals(List.of("/payment", "/tableType", "/menu", "/group"),
                    List.of(info.getPaymentPath(), info.getTableTypePath(), info.getMenuPath(), info.getGroupidPath()));
        }
    }
}
