/*
 * Passes view events to the Game4ViewAction given at construction; addNew asks that view to show
 * its add dialog.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

public class Game4Presenter {

    Game4ViewAction viewAction;

    Game4Presenter(Game4ViewAction viewActionParam){
        viewAction = viewActionParam;
    }

    void submit(){

    }

    void addNew(){
        viewAction.showAddNewDialog();
    }

    void submitAddNew(String imageFilePath){

    }
}
