/*
 * Gives callers typed, ready-cast references to the views of the home_screen layout, so each view
 * is reached through a final field instead of a fresh search of the view tree on every use. The
 * two inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order, casts it to its declared type, and only
 * once every lookup has succeeded passes them all by position to the private constructor. Binding
 * is all-or-nothing: the caller gets either an object whose view fields are all set, or a
 * NullPointerException naming the first id that could not be found. The root is stored twice, as
 * rootView and as refreshLayout, so both fields hold one SwipeRefreshLayout instance. Every field
 * is final, so a binding stays tied to the single view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

/**
 * View binding for the home_screen layout.
 */
public final class HomeScreenBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view that getRoot returns. bind casts whatever view it is given to SwipeRefreshLayout,
     * so the layout's outermost element has to be one. refreshLayout holds this same instance.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * One of seven CardView fields. Like every view field here, it is assigned once from bind's
     * lookup of the matching R.id entry (card_first for this one). It is non-null whenever a
     * binding exists, because bind only calls the constructor after that lookup has returned a
     * view.
     */
    @NonNull
    public final CardView cardFirst;

    /**
     * Fields are declared in an order that differs from the constructor's parameter order.
     * Declaration order has no effect; only the constructor's parameter order has to match bind's
     * argument list.
     */
    @NonNull
    public final CardView cardFourth;

    @NonNull
    public final CardView cardSecond;

    @NonNull
    public final CardView cardThird;

    @NonNull
    public final CardView cardFifth;

    @NonNull
    public final CardView cardSixth;

    /**
     * Looked up through card_seventh well after the other six cards, between text_third and
     * relative_first. When several cards are missing, the error names whichever comes first in
     * bind's order.
     */
    @NonNull
    public final CardView cardSeventh;

    /**
     * Found by relative_first; relativeSecond is found by relative_second right after it. If a
     * child carries that id but is not a RelativeLayout, bind fails with a ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final RelativeLayout relativeFirst;

    @NonNull
    public final RelativeLayout relativeSecond;

    /**
     * Looked up by constraint_container after the two RelativeLayouts and before the
     * RecyclerViews. The cast needs the layout element to be a ConstraintLayout or a subclass.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    /**
     * One of nine ImageView fields. Their lookups are split across bind: icon_first and
     * icon_second come right after title_text, icon_third to icon_seventh come after
     * pager_indicator, and icon_eighth and icon_ninth come after text_second. With several icons
     * missing, the message names the earliest in that order, not the lowest ordinal.
     */
    @NonNull
    public final ImageView iconEighth;

    @NonNull
    public final ImageView iconFifth;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final ImageView iconNinth;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconSeventh;

    @NonNull
    public final ImageView iconSixth;

    @NonNull
    public final ImageView iconThird;

    /**
     * Holds a SeparatorsBinding rather than a View. bind finds the view with id include_first,
     * passes it to SeparatorsBinding.bind and keeps the returned binding. Views inside the
     * included layout are reached through this object, not through fields of this class.
     */
    @NonNull
    public final SeparatorsBinding includeFirst;

    /**
     * Bound the same way as includeFirst, from the view with id include_second, immediately after
     * includeFirst.
     */
    @NonNull
    public final SeparatorsBinding includeSecond;

    /**
     * Bound from include_third. Its lookup is the last of the three include steps before
     * pager_indicator.
     */
    @NonNull
    public final SeparatorsBinding includeThird;

    /**
     * A NonScrollListView, a class of this app's own package, cast from the lookup of list_first.
     * The layout must declare that class or a subclass for this id, or the cast fails at runtime.
     */
    @NonNull
    public final NonScrollListView listFirst;

    @NonNull
    public final NonScrollListView listSecond;

    /**
     * One of six LinearLayout fields. bind fetches them consecutively, layout_first through
     * layout_sixth, after list_second and before text_second.
     */
    @NonNull
    public final LinearLayout layoutFirst;

    @NonNull
    public final LinearLayout layoutFourth;

    @NonNull
    public final LinearLayout layoutSecond;

    @NonNull
    public final LinearLayout layoutSixth;

    @NonNull
    public final LinearLayout layoutFifth;

    @NonNull
    public final LinearLayout layoutThird;

    /**
     * A ScrollingPagerIndicator from the imported ru.tinkoff library. It is looked up by
     * pager_indicator straight after the three include bindings.
     */
    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    /**
     * One of five RecyclerView fields. bind fetches them in order, recycler_first to
     * recycler_fifth, after constraint_container. Adapters and layout managers are not set here;
     * the binding only holds the references.
     */
    @NonNull
    public final RecyclerView recyclerFirst;

    @NonNull
    public final RecyclerView recyclerSecond;

    @NonNull
    public final RecyclerView recyclerFifth;

    @NonNull
    public final RecyclerView recyclerFourth;

    @NonNull
    public final RecyclerView recyclerThird;

    /**
     * A ShimmerFrameLayout from the com.facebook.shimmer library. It is looked up by
     * shimmer_container after the last RecyclerView.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * Looked up by scroll_view. This is the last findChildViewById call before bind casts the root
     * itself.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Not found by id. bind casts the root view and passes it here, so refreshLayout and getRoot()
     * return the same object, and setting state through either one affects the one widget.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * textSecond and textThird are looked up in the middle of bind: text_second follows
     * layout_sixth, and text_third follows icon_ninth. Both are separate from the seventeen
     * text_rowN lookups near the end.
     */
    @NonNull
    public final TextView textSecond;

    /**
     * One of seventeen textRow fields. They are declared in mixed order, but the constructor and
     * bind both handle them strictly from textRow1 to textRow17, using ids text_row1 to
     * text_row17.
     */
    @NonNull
    public final TextView textRow9;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textRow16;

    @NonNull
    public final TextView textRow13;

    @NonNull
    public final TextView textRow14;

    @NonNull
    public final TextView textRow1;

    @NonNull
    public final TextView textRow7;

    @NonNull
    public final TextView textRow6;

    @NonNull
    public final TextView textRow2;

    @NonNull
    public final TextView textRow3;

    @NonNull
    public final TextView textRow4;

    @NonNull
    public final TextView textRow8;

    @NonNull
    public final TextView textRow5;

    @NonNull
    public final TextView textRow17;

    @NonNull
    public final TextView textRow10;

    @NonNull
    public final TextView textRow12;

    @NonNull
    public final TextView textRow15;

    @NonNull
    public final TextView textRow11;

    /**
     * Looked up by title_text right after the six cards and before any icon. The constructor
     * likewise takes it between cardSixth and iconFirst.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Typed as a plain View, so bind stores its lookup result with no cast. Any view class with id
     * divider satisfies it.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so bind, directly or through inflate, is the only way to create a binding. Nothing
     * here checks for null; the non-null guarantee rests entirely on bind's checks. Many
     * neighbouring parameters share a type, such as six CardViews, five RecyclerViews and
     * seventeen TextViews. Swapping two of the same type at the call site compiles and silently
     * crosses the fields, so any edit must change this list and bind's argument list together.
     */
    private HomeScreenBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull CardView cardFirst,
            @NonNull CardView cardSecond,
            @NonNull CardView cardThird,
            @NonNull CardView cardFourth,
            @NonNull CardView cardFifth,
            @NonNull CardView cardSixth,
            @NonNull TextView titleText,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull SeparatorsBinding includeFirst,
            @NonNull SeparatorsBinding includeSecond,
            @NonNull SeparatorsBinding includeThird,
            @NonNull ScrollingPagerIndicator pagerIndicator,
            @NonNull ImageView iconThird,
            @NonNull ImageView iconFourth,
            @NonNull ImageView iconFifth,
            @NonNull ImageView iconSixth,
            @NonNull ImageView iconSeventh,
            @NonNull NonScrollListView listFirst,
            @NonNull NonScrollListView listSecond,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond,
            @NonNull LinearLayout layoutThird,
            @NonNull LinearLayout layoutFourth,
            @NonNull LinearLayout layoutFifth,
            @NonNull LinearLayout layoutSixth,
            @NonNull TextView textSecond,
            @NonNull ImageView iconEighth,
            @NonNull ImageView iconNinth,
            @NonNull TextView textThird,
            @NonNull CardView cardSeventh,
            @NonNull RelativeLayout relativeFirst,
            @NonNull RelativeLayout relativeSecond,
            @NonNull ConstraintLayout constraintContainer,
            @NonNull RecyclerView recyclerFirst,
            @NonNull RecyclerView recyclerSecond,
            @NonNull RecyclerView recyclerThird,
            @NonNull RecyclerView recyclerFourth,
            @NonNull RecyclerView recyclerFifth,
            @NonNull ShimmerFrameLayout shimmerContainer,
            @NonNull HorizontalScrollView scrollView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView textRow1,
            @NonNull TextView textRow2,
            @NonNull TextView textRow3,
            @NonNull TextView textRow4,
            @NonNull TextView textRow5,
            @NonNull TextView textRow6,
            @NonNull TextView textRow7,
            @NonNull TextView textRow8,
            @NonNull TextView textRow9,
            @NonNull TextView textRow10,
            @NonNull TextView textRow11,
            @NonNull TextView textRow12,
            @NonNull TextView textRow13,
            @NonNull TextView textRow14,
            @NonNull TextView textRow15,
            @NonNull TextView textRow16,
            @NonNull TextView textRow17,
            @NonNull View divider) {
        // bind passes the root cast to SwipeRefreshLayout here, and passes the same object again
        // as refreshLayout, so the two fields alias one view.
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.cardFifth = cardFifth;
        this.cardSixth = cardSixth;
        // Assigned here in parameter order, between the cards and the first icons, not with the
        // other TextViews. This ordering mirrors bind's lookups.
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        // The three SeparatorsBinding objects are stored exactly as bind produced them. No further
        // binding of the included layouts happens in this class.
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
        this.includeThird = includeThird;
        this.pagerIndicator = pagerIndicator;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.textSecond = textSecond;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.textThird = textThird;
        // cardSeventh arrives far from the other six cards because the parameter list follows
        // bind's lookup order, not the ordinal in the names.
        this.cardSeventh = cardSeventh;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;

        this.constraintContainer = constraintContainer;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.recyclerFourth = recyclerFourth;
        this.recyclerFifth = recyclerFifth;
        this.shimmerContainer = shimmerContainer;

        this.scrollView = scrollView;

        // The same instance as rootView, assigned a second time under a name that describes its
        // role.
        this.refreshLayout = refreshLayout;
        this.textRow1 = textRow1;
        this.textRow2 = textRow2;
        this.textRow3 = textRow3;
        this.textRow4 = textRow4;
        this.textRow5 = textRow5;
        this.textRow6 = textRow6;
        this.textRow7 = textRow7;
        this.textRow8 = textRow8;
        this.textRow9 = textRow9;
        this.textRow10 = textRow10;
        this.textRow11 = textRow11;
        this.textRow12 = textRow12;
        this.textRow13 = textRow13;
        this.textRow14 = textRow14;
        this.textRow15 = textRow15;
        this.textRow16 = textRow16;
        this.textRow17 = textRow17;
        // divider is the last parameter and the last lookup in bind. Assigning it completes the
        // object; no view field is left unset once construction returns.
        this.divider = divider;
    }

    /**
     * Returns the SwipeRefreshLayout stored at construction. After inflate(inflater), or inflate
     * with attachToParent false, this root has no parent, and the caller must attach it, for
     * example as an activity's content view or a fragment's returned view.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a binding from an already-inflated tree, either one made by inflate or one created
     * elsewhere. rootView must be a SwipeRefreshLayout whose descendants include every required
     * id. A missing id gives a NullPointerException naming the first one absent in lookup order. A
     * found view of the wrong class, or a root that is not a SwipeRefreshLayout, gives a
     * ClassCastException. The root cast runs only after the lookups that precede it have all
     * passed.
     */
    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // Each successful step nests one level deeper, and the only exit carrying a result is the
        // return at the innermost level. Leaving this block therefore means one check failed, and
        // id still holds the id of that failed lookup.
        missingId:
        {
            // id is assigned before each lookup instead of being passed inline because it is the
            // value read after the block to build the error message. A lookup added without first
            // setting id would report the previous view's id as missing.
            id = R.id.card_first;
            // findChildViewById searches the views below rootView for this id and returns null
            // when none has it. The cast is checked only at runtime, so a view of the wrong class
            // throws here instead of yielding null.
            CardView cardFirst = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardFirst != null) {
                id = R.id.card_second;
                CardView cardSecond = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (cardSecond != null) {
                    id = R.id.card_third;
                    // Worked case: if card_first and card_second exist but card_third does not, id
                    // is R.id.card_third when this returns null. No deeper step runs, control
                    // leaves the block, and the exception message ends in id/card_third.
                    CardView cardThird = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (cardThird != null) {
                        id = R.id.card_fourth;
                        CardView cardFourth = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardFourth != null) {
                            id = R.id.card_fifth;
                            CardView cardFifth = (CardView) ViewBindings.findChildViewById(rootView, id);
                            if (cardFifth != null) {
                                id = R.id.card_sixth;
                                CardView cardSixth = (CardView) ViewBindings.findChildViewById(rootView, id);
                                if (cardSixth != null) {
                                    // title_text is checked before any icon, so a layout missing
                                    // both title_text and icon_first reports title_text.
                                    id = R.id.title_text;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.icon_first;
                                        ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (iconFirst != null) {
                                            id = R.id.icon_second;
                                            ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (iconSecond != null) {
                                                id = R.id.include_first;
                                                // Fetched as a plain View with no cast, because what
                                                // gets stored is the SeparatorsBinding built from
                                                // it, not this view.
                                                View includeFirstView = ViewBindings.findChildViewById(rootView, id);
                                                if (includeFirstView != null) {
                                                    // The nested bind runs as soon as the include's root
                                                    // is found, before any later id here is checked.
                                                    // Anything it throws therefore surfaces from this
                                                    // call ahead of a missing-view error for a later id.
                                                    SeparatorsBinding includeFirst = SeparatorsBinding.bind(includeFirstView);
                                                    id = R.id.include_second;
                                                    // The second include follows the same pattern: find
                                                    // its root view, then bind it at once.
                                                    View includeSecondView = ViewBindings.findChildViewById(rootView, id);
                                                    if (includeSecondView != null) {
                                                        SeparatorsBinding includeSecond = SeparatorsBinding.bind(includeSecondView);
                                                        id = R.id.include_third;
                                                        View includeThirdView = ViewBindings.findChildViewById(rootView, id);
                                                        if (includeThirdView != null) {
                                                            // After this call, all three include bindings exist;
                                                            // the next lookup returns to plain views of this
                                                            // layout.
                                                            SeparatorsBinding includeThird = SeparatorsBinding.bind(includeThirdView);
                                                            id = R.id.pager_indicator;
                                                            // Cast to the library's ScrollingPagerIndicator
                                                            // type. A plain View or another widget under
                                                            // pager_indicator would throw ClassCastException
                                                            // here.
                                                            ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(rootView, id);
                                                            if (pagerIndicator != null) {
                                                                id = R.id.icon_third;
                                                                // Icons three to seven are looked up consecutively
                                                                // from here, each nested one level deeper than the
                                                                // last.
                                                                ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (iconThird != null) {
                                                                    id = R.id.icon_fourth;
                                                                    ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconFourth != null) {
                                                                        id = R.id.icon_fifth;
                                                                        ImageView iconFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (iconFifth != null) {
                                                                            id = R.id.icon_sixth;
                                                                            ImageView iconSixth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (iconSixth != null) {
                                                                                id = R.id.icon_seventh;
                                                                                ImageView iconSeventh = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (iconSeventh != null) {
                                                                                    id = R.id.list_first;
                                                                                    // Cast to the app's NonScrollListView. A standard
                                                                                    // ListView under this id would fail the cast,
                                                                                    // because the check is against the exact class or a
                                                                                    // subclass.
                                                                                    NonScrollListView listFirst = (NonScrollListView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (listFirst != null) {
                                                                                        id = R.id.list_second;
                                                                                        NonScrollListView listSecond = (NonScrollListView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (listSecond != null) {
                                                                                            id = R.id.layout_first;
                                                                                            // The six LinearLayout lookups start here and run
                                                                                            // without interruption through layout_sixth.
                                                                                            LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (layoutFirst != null) {
                                                                                                id = R.id.layout_second;
                                                                                                LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutSecond != null) {
                                                                                                    id = R.id.layout_third;
                                                                                                    LinearLayout layoutThird = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (layoutThird != null) {
                                                                                                        id = R.id.layout_fourth;
                                                                                                        LinearLayout layoutFourth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (layoutFourth != null) {
                                                                                                            id = R.id.layout_fifth;
                                                                                                            LinearLayout layoutFifth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (layoutFifth != null) {
                                                                                                                id = R.id.layout_sixth;
                                                                                                                LinearLayout layoutSixth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (layoutSixth != null) {
                                                                                                                    id = R.id.text_second;
                                                                                                                    // text_second is looked up between the LinearLayouts
                                                                                                                    // and the last two icons, matching where the
                                                                                                                    // constructor expects it.
                                                                                                                    TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textSecond != null) {
                                                                                                                        id = R.id.icon_eighth;
                                                                                                                        ImageView iconEighth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (iconEighth != null) {
                                                                                                                            id = R.id.icon_ninth;
                                                                                                                            ImageView iconNinth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (iconNinth != null) {
                                                                                                                                id = R.id.text_third;
                                                                                                                                // text_third precedes card_seventh, the last
                                                                                                                                // CardView lookup.
                                                                                                                                TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textThird != null) {
                                                                                                                                    id = R.id.card_seventh;
                                                                                                                                    // The seventh card is checked only after the ninth
                                                                                                                                    // icon and text_third, so its absence is reported
                                                                                                                                    // only if everything before it is present.
                                                                                                                                    CardView cardSeventh = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (cardSeventh != null) {
                                                                                                                                        id = R.id.relative_first;
                                                                                                                                        RelativeLayout relativeFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (relativeFirst != null) {
                                                                                                                                            id = R.id.relative_second;
                                                                                                                                            RelativeLayout relativeSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (relativeSecond != null) {
                                                                                                                                                id = R.id.constraint_container;
                                                                                                                                                // The ConstraintLayout lookup sits between the
                                                                                                                                                // RelativeLayouts and the RecyclerViews. Its
                                                                                                                                                // position fixes which id is reported when several
                                                                                                                                                // in this area are missing.
                                                                                                                                                ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (constraintContainer != null) {
                                                                                                                                                    id = R.id.recycler_first;
                                                                                                                                                    // The five RecyclerView lookups start here and run
                                                                                                                                                    // in order through recycler_fifth.
                                                                                                                                                    RecyclerView recyclerFirst = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (recyclerFirst != null) {
                                                                                                                                                        id = R.id.recycler_second;
                                                                                                                                                        RecyclerView recyclerSecond = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (recyclerSecond != null) {
                                                                                                                                                            id = R.id.recycler_third;
                                                                                                                                                            RecyclerView recyclerThird = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (recyclerThird != null) {
                                                                                                                                                                id = R.id.recycler_fourth;
                                                                                                                                                                RecyclerView recyclerFourth = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (recyclerFourth != null) {
                                                                                                                                                                    id = R.id.recycler_fifth;
                                                                                                                                                                    RecyclerView recyclerFifth = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (recyclerFifth != null) {
                                                                                                                                                                        id = R.id.shimmer_container;
                                                                                                                                                                        // Cast to the Facebook ShimmerFrameLayout type; the
                                                                                                                                                                        // layout element must be that class or a subclass.
                                                                                                                                                                        ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (shimmerContainer != null) {
                                                                                                                                                                            id = R.id.scroll_view;
                                                                                                                                                                            // Last child lookup before the root cast. If it
                                                                                                                                                                            // succeeds, id stays R.id.scroll_view until
                                                                                                                                                                            // text_row1 replaces it.
                                                                                                                                                                            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (scrollView != null) {

                                                                                                                                                                                // The root itself is cast here, not looked up, so id
                                                                                                                                                                                // is not updated. If rootView is not a
                                                                                                                                                                                // SwipeRefreshLayout, this throws ClassCastException
                                                                                                                                                                                // rather than the missing-view NullPointerException,
                                                                                                                                                                                // and only after every earlier lookup has succeeded.
                                                                                                                                                                                // The result becomes refreshLayout, while rootView
                                                                                                                                                                                // is cast again when the constructor is called.
                                                                                                                                                                                SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

                                                                                                                                                                                id = R.id.text_row1;
                                                                                                                                                                                // The seventeen text_rowN lookups start here. Each
                                                                                                                                                                                // one nests inside the previous success, so
                                                                                                                                                                                // text_row5 is examined only if text_row1 to
                                                                                                                                                                                // text_row4 were all found.
                                                                                                                                                                                TextView textRow1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (textRow1 != null) {
                                                                                                                                                                                    id = R.id.text_row2;
                                                                                                                                                                                    TextView textRow2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (textRow2 != null) {
                                                                                                                                                                                        id = R.id.text_row3;
                                                                                                                                                                                        TextView textRow3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (textRow3 != null) {
                                                                                                                                                                                            id = R.id.text_row4;
                                                                                                                                                                                            TextView textRow4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (textRow4 != null) {
                                                                                                                                                                                                id = R.id.text_row5;
                                                                                                                                                                                                // Worked case: with text_row1 to text_row4 present
                                                                                                                                                                                                // and text_row5 absent, id is R.id.text_row5 when
                                                                                                                                                                                                // this returns null. The message then ends in
                                                                                                                                                                                                // id/text_row5, even if later rows are missing too.
                                                                                                                                                                                                TextView textRow5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (textRow5 != null) {
                                                                                                                                                                                                    id = R.id.text_row6;
                                                                                                                                                                                                    TextView textRow6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (textRow6 != null) {
                                                                                                                                                                                                        id = R.id.text_row7;
                                                                                                                                                                                                        TextView textRow7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (textRow7 != null) {
                                                                                                                                                                                                            id = R.id.text_row8;
                                                                                                                                                                                                            TextView textRow8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (textRow8 != null) {
                                                                                                                                                                                                                id = R.id.text_row9;
                                                                                                                                                                                                                TextView textRow9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (textRow9 != null) {
                                                                                                                                                                                                                    id = R.id.text_row10;
                                                                                                                                                                                                                    TextView textRow10 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (textRow10 != null) {
                                                                                                                                                                                                                        id = R.id.text_row11;
                                                                                                                                                                                                                        TextView textRow11 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (textRow11 != null) {
                                                                                                                                                                                                                            id = R.id.text_row12;
                                                                                                                                                                                                                            TextView textRow12 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (textRow12 != null) {
                                                                                                                                                                                                                                id = R.id.text_row13;
                                                                                                                                                                                                                                TextView textRow13 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (textRow13 != null) {
                                                                                                                                                                                                                                    id = R.id.text_row14;
                                                                                                                                                                                                                                    TextView textRow14 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (textRow14 != null) {
                                                                                                                                                                                                                                        id = R.id.text_row15;
                                                                                                                                                                                                                                        TextView textRow15 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (textRow15 != null) {
                                                                                                                                                                                                                                            id = R.id.text_row16;
                                                                                                                                                                                                                                            TextView textRow16 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (textRow16 != null) {
                                                                                                                                                                                                                                                id = R.id.text_row17;
                                                                                                                                                                                                                                                // Last of the TextView lookups. After it, only
                                                                                                                                                                                                                                                // divider remains between a failed and a successful
                                                                                                                                                                                                                                                // bind.
                                                                                                                                                                                                                                                TextView textRow17 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (textRow17 != null) {
                                                                                                                                                                                                                                                    id = R.id.divider;
                                                                                                                                                                                                                                                    // No cast, since the field is a plain View. This
                                                                                                                                                                                                                                                    // lookup can only fail by returning null, never by
                                                                                                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                                                                                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (divider != null) {

                                                                                                                                                                                                                                                        // Reached only when every lookup above returned a
                                                                                                                                                                                                                                                        // view. rootView is cast to SwipeRefreshLayout again
                                                                                                                                                                                                                                                        // here for the rootView field, while refresh, the
                                                                                                                                                                                                                                                        // earlier cast, fills refreshLayout. Arguments are
                                                                                                                                                                                                                                                        // matched by position, so their order must track the
                                                                                                                                                                                                                                                        // constructor's parameter list exactly.
                                                                                                                                                                                                                                                        return new HomeScreenBinding(
                                                                                                                                                                                                                                                                (SwipeRefreshLayout)rootView,
                                                                                                                                                                                                                                                                cardFirst,
                                                                                                                                                                                                                                                                cardSecond,
                                                                                                                                                                                                                                                                cardThird,
                                                                                                                                                                                                                                                                cardFourth,
                                                                                                                                                                                                                                                                cardFifth,
                                                                                                                                                                                                                                                                cardSixth,
                                                                                                                                                                                                                                                                titleText,
                                                                                                                                                                                                                                                                iconFirst,
                                                                                                                                                                                                                                                                iconSecond,
                                                                                                                                                                                                                                                                includeFirst,
                                                                                                                                                                                                                                                                includeSecond,
                                                                                                                                                                                                                                                                includeThird,
                                                                                                                                                                                                                                                                pagerIndicator,
                                                                                                                                                                                                                                                                iconThird,
                                                                                                                                                                                                                                                                iconFourth,
                                                                                                                                                                                                                                                                iconFifth,
                                                                                                                                                                                                                                                                iconSixth,
                                                                                                                                                                                                                                                                iconSeventh,
                                                                                                                                                                                                                                                                listFirst,
                                                                                                                                                                                                                                                                listSecond,
                                                                                                                                                                                                                                                                layoutFirst,
                                                                                                                                                                                                                                                                layoutSecond,
                                                                                                                                                                                                                                                                layoutThird,
                                                                                                                                                                                                                                                                layoutFourth,
                                                                                                                                                                                                                                                                layoutFifth,
                                                                                                                                                                                                                                                                layoutSixth,
                                                                                                                                                                                                                                                                textSecond,
                                                                                                                                                                                                                                                                iconEighth,
                                                                                                                                                                                                                                                                iconNinth,
                                                                                                                                                                                                                                                                textThird,
                                                                                                                                                                                                                                                                cardSeventh,
                                                                                                                                                                                                                                                                relativeFirst,
                                                                                                                                                                                                                                                                relativeSecond,
                                                                                                                                                                                                                                                                constraintContainer,
                                                                                                                                                                                                                                                                recyclerFirst,
                                                                                                                                                                                                                                                                recyclerSecond,
                                                                                                                                                                                                                                                                recyclerThird,
                                                                                                                                                                                                                                                                recyclerFourth,
                                                                                                                                                                                                                                                                recyclerFifth,
                                                                                                                                                                                                                                                                shimmerContainer,
                                                                                                                                                                                                                                                                scrollView,
                                                                                                                                                                                                                                                                refresh,
                                                                                                                                                                                                                                                                textRow1,
                                                                                                                                                                                                                                                                textRow2,
                                                                                                                                                                                                                                                                textRow3,
                                                                                                                                                                                                                                                                textRow4,
                                                                                                                                                                                                                                                                textRow5,
                                                                                                                                                                                                                                                                textRow6,
                                                                                                                                                                                                                                                                textRow7,
                                                                                                                                                                                                                                                                textRow8,
                                                                                                                                                                                                                                                                textRow9,
                                                                                                                                                                                                                                                                textRow10,
                                                                                                                                                                                                                                                                textRow11,
                                                                                                                                                                                                                                                                textRow12,
                                                                                                                                                                                                                                                                textRow13,
                                                                                                                                                                                                                                                                textRow14,
                                                                                                                                                                                                                                                                textRow15,
                                                                                                                                                                                                                                                                textRow16,
                                                                                                                                                                                                                                                                textRow17,
                                                                                                                                                                                                                                                                divider);
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the labeled block. Control gets here only after some check failed, because a
            // full success returns from inside the innermost level before reaching this statement.
            break missingId;
        }
        // getResourceName turns the numeric id into a name of the package:type/entry form, for
        // example ending in id/text_row5. It throws Resources.NotFoundException for an id the
        // resources do not know; every id used here comes from R.id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's resource name is appended to a fixed prefix. Callers catching this
        // exception can read which required view was absent from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, the root element's
     * layout_* attributes are not resolved against any container, and the returned root is
     * detached until the caller places it.
     */
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the three-argument overload
        // never reaches addView on this path.
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies the LayoutParams type that the root element's layout
     * attributes are read into. attachToParent decides whether the root is also added to that
     * parent. When attachToParent is true, parent must be non-null, because addView is called on
     * it.
     */
    @NonNull
    public static HomeScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout resource this binding matches. Its ids must be the same ones bind looks up,
        // or every inflate call ends in the missing-view exception.
        int id = R.layout.home_screen;
        // Always passes false for attaching. With true, LayoutInflater returns the parent rather
        // than the inflated root, and bind would then receive the parent and fail its lookups or
        // the root cast. Passing false still lets parent shape the layout params while keeping the
        // new root as the returned view.
        View view = inflater.inflate(id, parent, false);
        if (attachToParent) {
            // addView uses the layout params generated during inflation. It runs before bind, so
            // if bind then throws, the inflated view stays attached to parent.
            parent.addView(view);
        }
        // Hands the freshly inflated root to bind. The inflate overloads therefore throw the same
        // NullPointerException or ClassCastException that bind does when the layout lacks a
        // required id, declares a view of another class, or has a root that is not a
        // SwipeRefreshLayout.
        return bind(view);
    }
}
