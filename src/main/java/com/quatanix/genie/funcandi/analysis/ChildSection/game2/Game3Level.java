package com.quatanix.genie.funcandi.analysis.ChildSection.game2;

/**
 * One card of the flexibility test. The two answer cards are always option 0, a red circle, and
 * option 1, a blue star. The shown card mixes them (a blue circle or a red star), so the right
 * option depends on the rule of the round: match by shape or by colour.
 */
public class Game3Level {

    public static final int SHAPE = 0;
    public static final int COLOUR = 1;

    /** Card shapes, 0 = circle and 1 = star, as option 0 and option 1. */
    static final int[] CARDS = {0, 1, 1, 0, 1, 0, 0, 1, 0, 1, 1, 0};

    int rule;
    int shape;

    Game3Level(int rule, int shape) {
        this.rule = rule;
        this.shape = shape;
    }

    /**
     * The card for question index (0-based): the rule switches between colour and shape every
     * three questions.
     */
    static Game3Level make(int index) {
        int rule = (index / 3) % 2 == 0 ? COLOUR : SHAPE;
        return new Game3Level(rule, CARDS[index % CARDS.length]);
    }

    /** The card's colour is always the other option's: 0 = red, 1 = blue. */
    public int getColour() {
        return 1 - shape;
    }

    public int getShape() {
        return shape;
    }

    public int getRule() {
        return rule;
    }

    /** The option (0 or 1) that matches the card under this round's rule. */
    public int answer() {
        return rule == SHAPE ? shape : getColour();
    }

    public boolean isCorrect(int option) {
        return option == answer();
    }
}
