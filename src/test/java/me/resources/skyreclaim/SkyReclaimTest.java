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

    /**
     * Feeds the lines to stdin, one server input per line, and captures stdout; args name extra
     * plug-ins the server enables before this one, such as HestiaCore.
     */
    private static String run(String lines, String... args) throws Exception {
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
        // Steve in group VIP claims once and gets the success message and a console /give. His
        // second claim fails, and so does Alex's in group Builder. The bare reclaim line comes
        // from the console and prints only its issue line.
        assertEquals("""
            Steve issued server command: /reclaim
            [to Steve] §aReward claimed!
            CONSOLE issued server command: /give Steve diamond 1
            Steve issued server command: /reclaim
            [to Steve] §cNothing to claim.
            Alex issued server command: /reclaim
            [to Alex] §cNothing to claim.
            CONSOLE issued server command: /reclaim
            """, run("join Steve VIP\nSteve /reclaim\nSteve /reclaim\njoin Alex Builder\nAlex /reclaim\nreclaim"));
        assertTrue(saved().contains("claimed: true"));
    }

    @Test
    public void joinRecordsNameAndRank() throws Exception {
        run("join Alex Builder");
        assertTrue(saved().contains(UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()) + ": {name: Alex, rank: Builder}"));
    }

    @Test
    public void hestiaCoreRankClaim() throws Exception {
        run("");
        // The first run only creates the default config; every enabled: false in it then becomes
        // true before a run with HestiaCore enabled.
        Files.writeString(CONFIG.toPath(), saved().replace("enabled: false", "enabled: true"));
        assertTrue(run("join Steve VIP\nSteve /reclaim", "HestiaCore").contains("CONSOLE issued server command: /give Steve diamond 1"));
    }

    @Test
    public void permissionClaim() throws Exception {
        CONFIG.getParentFile().mkdirs();
        // Alex holds only a.b, so only entry p runs, with %player% replaced by his name.
        Files.writeString(CONFIG.toPath(), "{Settings: {permission-mode: true}, Messages: {success: ok, failure: fail}, Permissions: {p: {permission: a.b, commands: [say %player%]}, q: {permission: c.d, commands: [kick %player%]}}}");
        assertEquals("""
            Alex issued server command: /reclaim
            CONSOLE issued server command: /say Alex
            [to Alex] ok
            Alex issued server command: /reclaim
            [to Alex] fail
            """, run("join Alex Member a.b\nAlex /reclaim\nAlex /reclaim"));
        assertTrue(saved().contains("claimed: true"));
    }
}
