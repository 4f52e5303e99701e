/*
 * Callbacks a math game view implements to show a timer, a problem, results and toasts, all passed
 * as strings.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.mathGame;

public interface MathGameViewAction {
    void updateTimer(String time);
    void setProblem(String firstNum,String secNum,String operator);
    void showResults(String score, String timeTaken);
    void showToast(String message);
}
