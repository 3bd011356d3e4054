package me.resources.skyreclaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class SkyReclaimTest {

    private static final File CONFIG = new File("plugins/SkyReclaim/config.yml");

    @Before
    public void clean() {
        CONFIG.delete();
    }

    private static String run(String lines, String... args) throws Exception {
        CommandsClass.hestiaCore = false;
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(args);
        System.setOut(console);
        return out.toString("UTF-8");
    }

    private static String saved() throws Exception {
        return Files.readString(CONFIG.toPath());
    }

    @Test
    public void rankClaim() throws Exception {
        assertEquals("""
            Steve issued server command: /reclaim
            [to Steve] §aReward claimed!
            CONSOLE issued server command: /give Steve diamond 1
            """, run("join Steve VIP\nSteve /reclaim"));
        assertTrue(saved().contains("claimed: true"));
    }

    @Test
    public void joinRecordsNameAndRank() throws Exception {
        run("join Alex Builder");
        assertTrue(saved().contains(UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()) + ": {name: Alex, rank: Builder}"));
    }
}
