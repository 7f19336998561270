package com.badlogic.gdx.scenes.scene2d.ui;
