/*
 * Fixed prompt text for the task levels: five rows, one per level, each holding two photo-upload
 * prompts, plus a single puzzle prompt. getTask is zero-based on both indexes, so level must be
 * 0–4 and task 0–1, or the array access throws. For example, getTask(1, 1) returns "Upload a photo
 * of yours reading any novel".
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

public class Tasks {


    private String[][] tasks = {
            {"Upload a selfie with any of your family member", "Upload a photo of yours playing a game or a toy"},
            {"Upload a selfie with Domino outlet", "Upload a photo of yours reading any novel"},
            {"Upload a selfie with Cafe Coffee Day outlet", "Upload a photo of yours doing your school homework"},
            {"Upload a selfie with Subway outlet", "Upload a photo of yours while watching a movie"},
            {"Upload a selfie with McDonald outlet", "Upload a photo of yours while playing an outdoor game"}
    };

    private String puzzle = "Solve the puzzle!";


    public String getTask(int level, int task) {
        return tasks[level][task];
    }

    public String getPuzzle() {
        return puzzle;
    }
}
