/*
 * Checks LogPackByte's client packet. It encodes three log texts and decodes them back, checking
 * the byte length, the length prefix and the header fields. It also checks that an empty log list
 * or a cmd of 1 encodes to null, that getSeq counts up across instances, and what main prints.
 */
package com.obbetia.log;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class LogPackByteTest {
    private static LogPackByte.LogContent entry(LogPackByte pack, String text) {
        LogPackByte.LogContent log = pack.new LogContent();
        log.setContent(text);
        return log;
    }

    @Test
    public void packRoundTripsWithItsTotalLength() {
        LogPackByte pack = new LogPackByte();
        pack.client.name = "pc_test";
        pack.client.ver = 10001;
        pack.client.uiSeq = 77;
        char[] longText = new char[300];
        Arrays.fill(longText, 'x');
        // ASCII, Chinese and a 300-character text, so byte lengths differ from character counts.
        String[] texts = {"first", "在线影视", new String(longText)};
        for (String text : texts) {
            pack.client.multiLogPack.logList.add(entry(pack, text));
        }
        byte[] bytes = pack.client.encode();
        int content = 2;
        for (String text : texts) {
            // Each entry costs 2 bytes plus its text's bytes in the default charset, and content
            // starts at 2. With UTF-8 the texts cost 7, 14 and 302, so content is 325 and the
            // packet 368 bytes.
            content += 2 + text.getBytes().length;
        }
        assertEquals(36 + 7 + content, bytes.length);
        // The first four bytes hold the whole packet length as read by ByteConvert.bytesToInt.
        assertEquals(bytes.length, ByteConvert.bytesToInt(Arrays.copyOf(bytes, 4)));

        LogPackByte back = new LogPackByte();
        back.client.decode(bytes);
        assertEquals(bytes.length, back.client.len);
        assertEquals(10001, back.client.ver);
        assertEquals(2, back.client.cmd);
        assertEquals(77, back.client.uiSeq);
        assertEquals("pc_test", back.client.name);
        assertEquals(3, back.client.multiLogPack.logList.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], back.client.multiLogPack.logList.get(i).content);
        }
    }

    @Test
    public void noEntriesOrAnotherCmdEncodesToNull() {
        LogPackByte pack = new LogPackByte();
        pack.client.name = "n";
        // An empty log list makes both multiLogPack and the client packet encode to null.
        assertNull(pack.client.multiLogPack.encode());
        assertNull(pack.client.encode());
        pack.client.multiLogPack.logList.add(entry(pack, "a"));
        pack.client.cmd = 1;
        assertNull(pack.client.encode());
    }

    @Test
    public void seqCountsUpAcrossInstances() {
        int first = new LogPackByte().getSeq();
        // Only consecutive values are compared, so this holds whatever the counter started at.
        assertEquals(first + 1, new LogPackByte().getSeq());
    }

    @Test
    public void mainPrintsTheRoundTrip() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            LogPackByte.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        // main builds a sample packet, decodes it and prints the header fields one per line and
        // each entry's content.
        assertTrue(printed, printed.contains("name = pc_test\nver = 10001\ncmd = 2\n"));
        assertTrue(printed, printed.contains("content = SkyPlayerEntryInfo [id=400, pkgName=com.obbetia.tvos.deservice, entryName=推送]"));
    }
}
