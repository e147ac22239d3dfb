/*
 * Parses a block of loyalty-card instructions into titled steps as soon as it is constructed.
 * Steps are separated by three CRLF line breaks. Within a step the first line is the title, and
 * the remaining lines, joined again with CRLF, form the body.
 */
package com.ixtafen.mcdonalds.android.managers;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyCardInstructionsManager {

    public static final String STEP_SEPARATOR = "\r\n\r\n\r\n";
    public static final String LINE_SEPARATOR = "\r\n";

    private String instructionsField;

    private List<Step> steps;

    public LoyaltyCardInstructionsManager(String instructionsField) {
        this.instructionsField = instructionsField;

        processInstructions();
    }

    private void processInstructions() {

        steps = new ArrayList<>();

        // Example: "A\r\nB\r\nC\r\n\r\n\r\nD" gives two steps, title A with body "B\r\nC", and
        // title D with an empty body.
        String[] rawSteps = instructionsField.split(STEP_SEPARATOR);

        for (String s : rawSteps) {


            String[] linedStep = s.split(LINE_SEPARATOR);

            Step step = new Step();
            step.setTitle(linedStep[0]);

            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (int i = 1; i < linedStep.length; i++) {

                // The flag keeps a separator from going before the first body line, so separators
                // only fall between lines.
                if (!first) {
                    sb.append(LINE_SEPARATOR);
                }

                first = false;
                sb.append(linedStep[i]);
            }

            step.setBody(sb.toString());

            steps.add(step);
        }

    }

    public List<Step> getSteps() {
        return steps;
    }

    public class Step {
        private String title;

        private String body;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
