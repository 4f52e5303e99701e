package com.quatanix.genie.funcandi.PuzzleGame.enums;

/**
 * How finely the picture is cut. The names double as saved-game directory names, so renaming a
 * constant orphans the puzzles saved under it.
 */
public enum Difficulty {

    EASY, MEDIUM, HARD
}
