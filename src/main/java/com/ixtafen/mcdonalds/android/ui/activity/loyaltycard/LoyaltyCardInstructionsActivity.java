/*
 * Shows the loyalty card's instructions as an expandable list of steps, with an optional footer
 * button that starts the card. onCreate requires the card id extra, reads the show flag, then
 * builds the views, footer, listener, data and adapters in a fixed order. The card's instruction
 * text comes from the manager and is split into steps by LoyaltyCardInstructionsManager. Those
 * steps go into an adapter wrapped by SlideExpandableListAdapter. goToLoyaltyCard opens
 * LoyaltyCardActivity and closes this screen, but only when the button is shown.
 */
package com.ixtafen.mcdonalds.android.ui.activity.loyaltycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.LoyaltyCardInstructionsManager;
import com.ixtafen.mcdonalds.android.ui.adapter.LoyaltyCardInstructionsAdapter;
import com.ixtafen.mcdonalds.android.ui.view.expandablelistview.SlideExpandableListAdapter;

import java.util.List;

public class LoyaltyCardInstructionsActivity extends LoyaltyCardAbstractActivity implements View.OnClickListener
{
    /**
     * Intent extra keys: whether to show the start button, and the card id.
     */
    public static final String EXTRA_SHOW_START = "show";
    public static final String EXTRA_LOYALTY_CARD_ID = "loyaltyCardId";
    private boolean showButton;
    private int loyaltyCardId;

    // Views
    ViewGroup buttonFooter;
    private View instructionsStart;
    private ListView instructionsList;

    // Data
    private LoyaltyCard loyaltyCard;
    private String instructions;
    private LoyaltyCardInstructionsAdapter instructionsAdapter;
    private SlideExpandableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The id extra is only checked for presence; without it the activity throws and fails to
        // start.
        if (!getIntent().hasExtra(EXTRA_LOYALTY_CARD_ID))
        {
            // Parameter missing
            throw new RuntimeException("Parameter missing");
        }

        // Get the extra's
        loyaltyCardId = getIntent().getIntExtra(EXTRA_LOYALTY_CARD_ID, 0);
        // The start button is shown unless the caller passes false.
        showButton = getIntent().getBooleanExtra(EXTRA_SHOW_START, true);

        setContentView(R.layout.activity_loyalty_instructions);

        findViews();
        // createShowButton must come before setListener, which attaches to the footer's start
        // view, and retrieveData must come before setData, which sets the adapter it builds.
        createShowButton();
        setListener();
        retrieveData();
        setData();
        setupActionBar(getString(R.string.start_rules_caption));

    }

    private void createShowButton()
    {
        // Inflated with no parent, so the footer stays detached until setData adds it to the list.
        buttonFooter = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_loyalty_instructions_submit, null);
        instructionsStart = buttonFooter.findViewById(R.id.loyalty_instructions_start);

    }

    private void findViews()
    {
        instructionsList = (ListView) findViewById(R.id.loyalty_instructions_list);
    }

    private void setListener()
    {
        instructionsStart.setOnClickListener(this);
    }

    private void retrieveData()
    {
        // Assumes the manager already holds a card; its instructions text is what gets parsed into
        // steps.
        this.loyaltyCard = loyaltyCardManager.getLoyaltyCard();
        this.instructions = loyaltyCard.getInstructions();
        List<LoyaltyCardInstructionsManager.Step> steps = new LoyaltyCardInstructionsManager(instructions).getSteps();
        this.instructionsAdapter = new LoyaltyCardInstructionsAdapter(
                this, steps);

        // The wrapper is given the header and body view ids of each step, and sends expand and
        // collapse events back to instructionsAdapter.
        this.adapter = new SlideExpandableListAdapter(instructionsAdapter, R.id.loyalty_instructions_step_header, R.id.loyalty_instructions_step_body);
        this.adapter.setItemExpandCollapseListener(instructionsAdapter);
    }

    private void setData()
    {
        // When hidden, the footer is still added to the list, just set to GONE.
        if (showButton)
        {
            instructionsStart.setVisibility(View.VISIBLE);
            buttonFooter.setVisibility(View.VISIBLE);
        }
        else
        {
            instructionsStart.setVisibility(View.GONE);
            buttonFooter.setVisibility(View.GONE);
        }
        // The footer is added before setAdapter, which older platform versions require for footer
        // views.
        instructionsList.addFooterView(buttonFooter);
        instructionsList.setAdapter(adapter);
    }

    /*
     * ############# onClickListener
     */

    @Override
    public void onClick(View v)
    {
        // Matches the clicked view to the start button by view id.
        if (instructionsStart.getId() == v.getId())
        {
            startLoyaltyCard();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen, with the slide animation from finish.
        finish();
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // ############### END onClickListener

    @Override
    protected void goToStartLoyaltyCard()
    {
        // Already here
    }

    @Override
    protected void goToLoyaltyCard()
    {
        // Without the start button, this does nothing and the screen stays open.
        if (showButton)
        {
            Intent intent = new Intent(LoyaltyCardInstructionsActivity.this, LoyaltyCardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
}
