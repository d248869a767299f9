package com.vmware.hybridity.upgrade.precheck;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a shell script from the scripts folder beside the jar's directory and parses its standard
 * output as JSON.
 */
public class ScriptExecutor {

    private static final Logger logger = LoggerFactory.getLogger(ScriptExecutor.class);

    /**
     * Appends ".sh" to the name if it is missing and skips null entries in args. A nonzero exit
     * code throws a RuntimeException before any output is parsed.
     */
    public static JSONObject executeScriptFile(String shellScript, String[] args) throws Exception {

        List<String> command = new ArrayList<>();
        // Ensure consistent naming pattern of shell scripts
        if (!shellScript.endsWith(".sh")) {
            shellScript = shellScript + ".sh";
        }
        String scriptPath = "";

        // Get the JAR file location and parent directory
		File location = new File(ScriptExecutor.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The code-source location is the jar file itself, so scripts are looked up two levels up.
		// For example, /opt/app/lib/x.jar resolves to /opt/app/scripts/check.sh.
		File parentDirectory = location.getParentFile();

        // Define the scripts' folder path
        scriptPath = parentDirectory.getParent() + "/scripts/" + shellScript;

        File scriptFile = new File(scriptPath);
        if (!scriptFile.exists()) {
            throw new IOException("Shell script not found: " + scriptPath);
        }

        //Provide script name to run
        command.add(scriptPath);

        // Add args to launch the command
        for(String arg: args) {
            if (arg != null) {
                command.add(arg);
            }
        }

        // The script is started directly, not through a shell, so it must be executable and carry
        // its own interpreter line.
        ProcessBuilder pb = new ProcessBuilder(command);
        pb.redirectInput(ProcessBuilder.Redirect.PIPE);
        pb.redirectOutput(ProcessBuilder.Redirect.PIPE);
        pb.redirectError(ProcessBuilder.Redirect.INHERIT);
        Process process = pb.start();
        // The output is taken in before the wait, so a script that writes more than the pipe holds
        // does not block.
        byte[] scriptOutput = process.getInputStream().readAllBytes();


        //wait for the process to finish
        try {
            int exitValue = process.waitFor();
            if (exitValue != 0) {
                throw new RuntimeException("Script execution failed with exit value " + exitValue);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new ByteArrayInputStream(scriptOutput)))) {
            // Parse JSON output from script
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }

            String rawOutput = output.toString().trim();
            try {
                // Skip any leading non-JSON text
                int jsonStart = rawOutput.indexOf("{");
                // Anything printed before the first "{" is dropped. For example,
                // "Running\n{"ok":true}" parses as {"ok":true}. Output with no "{" at all is
                // parsed whole and fails with JSONException.
                if (jsonStart >= 0) {
                    rawOutput = rawOutput.substring(jsonStart);
                }
                return new JSONObject(rawOutput);
            } catch (JSONException e) {
                logger.error("Failed to parse output as JSON: " + output);
                throw e;
            }
        }
    }
}
