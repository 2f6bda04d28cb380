package app.screen;

import app.adb.RootShell;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Fake root shell for tests: records each command and answers with {@link #output}. */
@Implements(RootShell.class)
public class ShadowRootShell {
    public static final List<String> commands = new ArrayList<>();
    public static String output = "";

    @Implementation
    public static String exec(String command, boolean wait) {
        commands.add(command);
        return output;
    }
}
