/*
 * Draws and runs one nine-piece jigsaw of a letter: pieces start scattered and are dragged by
 * touch until all are fixed, then the letter image fades in with its sound, a star rating and
 * arrows that step the puzzle id between 0 and 25. Setup runs constructor, loadResources (frame,
 * pieces, timer), then loadButtons (backdrop, home, shuffle, arrows); resetPuzzle repeats
 * loadResources. onTouchEvent builds a square touchBounds around the finger and tests it against
 * piece and button rects, while onDraw paints tray, pieces and, once drawPieces finds every piece
 * fixed, the result. Button x positions are written into static PuzzleLayout fields that
 * layoutButtons then reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class PuzzleCanvas extends View
{

    private Drawable home_button;
    private Drawable shuffle_button;
    private Drawable resultImage;
    private PuzzlePiece[] pieces;
    /**
     * Position built up for the held piece: seeded from the piece on touch down, moved by each
     * pointer delta and clamped in ACTION_MOVE.
     */
    private float onTouchX;
    private float onTouchY;
    /**
     * Pointer coordinates from the previous event, used to turn each move into a delta.
     */
    private float lastTouchX;
    private float lastTouchY;

    long startTime;
    long endTime;
    /**
     * Result of AppUtils.secondsBetween(startTime, endTime), taken when drawPieces first sees
     * every piece fixed; computeStars maps it to 1 to 3 stars.
     */
    int timeTaken;
    /**
     * Width of the strip along the left and bottom edges where a dropped piece is sent back to
     * rest.
     */
    int elasticBoundsPadding;
    int starPositions[][];
    int resultSx;
    int resultSy;
    int star_count;
    /**
     * Fade level of the letter image: 0 while unsolved, rising by 15 per frame to 255 once solved.
     */
    int alpha;

    private Drawable star_16;
    private Drawable back_button;

    private Drawable forward_button;

    private Drawable backFrameDrawable;
    private Drawable letter_image;
    private Drawable puzzle_outline;

    Rect touchBounds = new Rect();
    Rect backBounds = new Rect();
    Rect forwardBounds = new Rect();
    Rect homeBounds=new Rect();
    Rect shuffleBounds = new Rect();
    Rect frameBounds = new Rect();
    /**
     * Id of the finger that drives dragging; ACTION_POINTER_UP hands it to the other finger when
     * this one lifts.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index into pieces of the piece under the finger, or -1 when none is held.
     */
    private int currentPartId = -1;
    boolean puzzleFramed = false;
    String touchInfo = "idle";
    boolean timeLogged = false;
    private Paint paint;
    Vibrator vibrate = (Vibrator)UltimateJigsawPuzzleA_ZActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    private int puzzleId;
    /**
     * Side of the square hit area centred on each touch, read from the touchRectWidth dimension.
     */
    int touchBoundsWidth;

    public PuzzleCanvas(Context context, int id)
    {
        super(context);
        paint = new Paint();


        // -1 means resume the saved puzzle_state, which the home button and DrawingView.onBack
        // both write.
        if(id==-1)
        {
           puzzleId = (int) UltimateJigsawPuzzleA_ZActivity.getInstance().getPuzzleState();
        }
        else {
            puzzleId=id;
        }
        AppUtils.logMessage("DrawingCanvas.java", "DrawingCanvas : puzzle_id" + puzzleId);

        touchBoundsWidth = getResources().getDimensionPixelOffset(R.dimen.touchRectWidth);
        elasticBoundsPadding = getResources().getDimensionPixelOffset(R.dimen.partsPlaceHolderWidth);
        loadResources(context);
        // Order matters: loadButtons sets the static homeX and shuffleX and lays out arrows and
        // frameBounds using the outline that loadResources has just loaded.
        loadButtons(context);
    }

    private void checkButtonIntersection(int eventAction)
    {
        // Shuffle is tested before home and the branches exclude each other, so a square touching
        // both acts as shuffle only. A down only dims the hit button; any other action performs
        // it, and onTouchEvent calls this on every up with the square from the last down or move,
        // so lifting over a button acts even if the press began elsewhere.
        if(AppUtils.rectsOverlap(touchBounds, shuffleBounds))
        {
            if(eventAction == MotionEvent.ACTION_DOWN)
            {
                shuffle_button.setAlpha(180);
            }
            else
            {
                resetPuzzle();
            }
        }
        else if(AppUtils.rectsOverlap(touchBounds, homeBounds))
        {

            if(eventAction == MotionEvent.ACTION_DOWN)
            {
                home_button.setAlpha(180);
            }
            else
            {
                AppUtils.logMessage("DrawingCanvas.java", "checkButtonIntersection : go to home");
                UltimateJigsawPuzzleA_ZActivity.getInstance().releaseAds();
                // Saving puzzleId lets a canvas later built with id -1 reopen this same puzzle.
                UltimateJigsawPuzzleA_ZActivity.getInstance().saveFloatPref("puzzle_state", puzzleId);
                UltimateJigsawPuzzleA_ZActivity.getInstance().checkExpiry();
            }
         }
        // Every non-down event restores both buttons to full opacity, whichever one was dimmed.
        if(eventAction!=MotionEvent.ACTION_DOWN)
        {
            home_button.setAlpha(255);
            shuffle_button.setAlpha(255);
        }
    }

    private void loadFrame(int puzzle_id, Context context)
    {
        puzzle_outline = context.getResources().getDrawable(PuzzleLayout.getOutlineResId(puzzle_id));
        // The outline uses the same tray-origin rectangle that layoutButtons gives frameBounds, so
        // a tap inside the drawn outline counts as a tap on the frame.
        puzzle_outline.setBounds(PuzzleLayout.pieceTrayX,PuzzleLayout.pieceTrayY,puzzle_outline.getIntrinsicWidth()+PuzzleLayout.pieceTrayX,puzzle_outline.getIntrinsicHeight()+PuzzleLayout.pieceTrayY);
        letter_image = context.getResources().getDrawable(PuzzleLayout.letterImageIds[puzzle_id]);
        // The letter image shares piece 0's final top-left inside the tray.
        int start_x = (int)PuzzleLayout.getPuzzlePartsFinalXY(puzzle_id)[0][0] + PuzzleLayout.pieceTrayX;
        int start_y = (int)PuzzleLayout.getPuzzlePartsFinalXY(puzzle_id)[0][1] + PuzzleLayout.pieceTrayY;
        letter_image.setBounds(start_x,start_y,start_x+letter_image.getIntrinsicWidth(),start_y+letter_image.getIntrinsicHeight());
    }

    /**
     * Needs homeX and shuffleX from loadButtons and puzzle_outline from loadFrame. The forward
     * arrow is the left arrow bitmap turned 180 degrees.
     */
    private void layoutButtons()
    {
        homeBounds.set(PuzzleLayout.homeX,PuzzleLayout.homeY,PuzzleLayout.homeX+home_button.getIntrinsicWidth(),PuzzleLayout.homeY+home_button.getIntrinsicHeight());
        shuffleBounds.set(PuzzleLayout.shuffleX,PuzzleLayout.shuffleY,PuzzleLayout.shuffleX+shuffle_button.getIntrinsicWidth(),PuzzleLayout.shuffleY+shuffle_button.getIntrinsicHeight());
        frameBounds.set(PuzzleLayout.pieceTrayX,PuzzleLayout.pieceTrayY,puzzle_outline.getIntrinsicWidth()+PuzzleLayout.pieceTrayX,puzzle_outline.getIntrinsicHeight()+PuzzleLayout.pieceTrayY);

        Bitmap backArrowBitmap = BitmapFactory.decodeResource(UltimateJigsawPuzzleA_ZActivity.getInstance().getResources(),R.drawable.left_arrow);
        back_button = new BitmapDrawable(UltimateJigsawPuzzleA_ZActivity.getInstance().getResources(),backArrowBitmap);
        Matrix matrix = new Matrix();
        matrix.preRotate(180);
        Bitmap rotatedBitmap = Bitmap.createBitmap(backArrowBitmap, 0, 0,backArrowBitmap.getWidth(), backArrowBitmap.getHeight(),matrix, true);
        forward_button = new BitmapDrawable(UltimateJigsawPuzzleA_ZActivity.getInstance().getResources(),rotatedBitmap);

        int start_x = 5;//five is hardcoded
        // Vertical centring: with screenHeight 480 and a 64-pixel-tall arrow, (480 - 64) >> 1
        // gives a top of 208.
        int start_y = (PuzzleLayout.screenHeight - back_button.getIntrinsicHeight())>>1;
        back_button.setBounds(start_x,start_y,start_x+back_button.getIntrinsicWidth(),start_y + back_button.getIntrinsicHeight());

        start_x = (PuzzleLayout.screenWidth - forward_button.getIntrinsicWidth()-5);//5 is hardcoded
        start_y = (PuzzleLayout.screenHeight - forward_button.getIntrinsicHeight())>>1;
        forward_button.setBounds(start_x,start_y,start_x+forward_button.getIntrinsicWidth(),start_y + forward_button.getIntrinsicHeight());

        // The hit rects repeat the drawable bounds computed just above, so each arrow's tappable
        // area matches what is drawn.
        backBounds.set(5,(PuzzleLayout.screenHeight-back_button.getIntrinsicHeight())>>1,5+back_button.getIntrinsicWidth(),((PuzzleLayout.screenHeight-back_button.getIntrinsicHeight())>>1)+back_button.getIntrinsicHeight());
        forwardBounds.set((PuzzleLayout.screenWidth - forward_button.getIntrinsicWidth()-5),(PuzzleLayout.screenHeight-forward_button.getIntrinsicHeight())>>1,(PuzzleLayout.screenWidth - forward_button.getIntrinsicWidth()-5)+forward_button.getIntrinsicWidth(),((PuzzleLayout.screenHeight-forward_button.getIntrinsicHeight())>>1)+forward_button.getIntrinsicHeight());
    }

    private void loadPieces(int puzzle_id, Context context)
    {
        // Each puzzle has exactly nine pieces; each gets its resource, a scaled scattered start,
        // its final spot offset by the tray origin, and its index i.
        pieces = new PuzzlePiece[9];
        for(int i=0; i<9; i++)
        {
            Drawable pieceDrawable = context.getResources().getDrawable(PuzzleLayout.getPieceResIds(puzzle_id)[i]);
            int startX = PuzzleLayout.getScaledRandomPositions(puzzle_id)[i][0];
            int startY = PuzzleLayout.getScaledRandomPositions(puzzle_id)[i][1];
            int xForDrawable = (int)PuzzleLayout.getPuzzlePartsFinalXY(puzzle_id)[i][0] + PuzzleLayout.pieceTrayX;
            int yForDrawable = (int)PuzzleLayout.getPuzzlePartsFinalXY(puzzle_id)[i][1] + PuzzleLayout.pieceTrayY;
            pieces[i] = new PuzzlePiece(pieceDrawable,startX,startY,xForDrawable,yForDrawable,i);
        }
    }

    private void loadButtons(Context context)
    {
        //init and layout background
        backFrameDrawable = context.getResources().getDrawable(R.drawable.white_bg);
        // The white backdrop shares the tray origin with the outline and is painted beneath it in
        // drawButtons.
        backFrameDrawable.setBounds(PuzzleLayout.pieceTrayX,PuzzleLayout.pieceTrayY,backFrameDrawable.getIntrinsicWidth()+PuzzleLayout.pieceTrayX,backFrameDrawable.getIntrinsicHeight()+PuzzleLayout.pieceTrayY);
        //init home button
        home_button = context.getResources().getDrawable(R.drawable.home);
        // The home button is right-aligned with a padding. shuffleX is derived from homeX, so this
        // line must come first.
        PuzzleLayout.homeX = PuzzleLayout.screenWidth - home_button.getIntrinsicWidth() - getResources().getDimensionPixelOffset(R.dimen.right_padding_for_home_button);
        home_button.setBounds(PuzzleLayout.homeX,PuzzleLayout.homeY,home_button.getIntrinsicWidth()+PuzzleLayout.homeX,home_button.getIntrinsicHeight()+PuzzleLayout.homeY);
        //init shuffle button
        shuffle_button =  context.getResources().getDrawable(R.drawable.reset);
        // Example: screenWidth 800, home width 64 and right padding 10 give homeX 726; a 64-pixel
        // shuffle button with a gap of 8 then sits at 726 - 64 - 8 = 654.
        PuzzleLayout.shuffleX = PuzzleLayout.homeX - shuffle_button.getIntrinsicWidth() - getResources().getDimensionPixelOffset(R.dimen.padding_bet_home_reset_button);
        shuffle_button.setBounds(PuzzleLayout.shuffleX,PuzzleLayout.shuffleY,shuffle_button.getIntrinsicWidth()+PuzzleLayout.shuffleX,shuffle_button.getIntrinsicHeight()+PuzzleLayout.shuffleY);
        layoutButtons();
        // The star's bounds are not set here; drawStars moves them to each star position.
        star_16 = context.getResources().getDrawable(R.drawable.star);
    }



    private void drawButtons(Canvas canvas)
    {
        // Backdrop first so buttons and outline sit on it; onDraw calls this before drawPieces so
        // pieces cover all of it.
        backFrameDrawable.draw(canvas);
        home_button.draw(canvas);
        shuffle_button.draw(canvas);
        puzzle_outline.draw(canvas);
    }

    /**
     * Needs computeResult to have filled starPositions and resultImage. onDraw only calls this
     * after drawPieces has done so for a framed puzzle.
     */
    private void drawStars(Canvas canvas)
    {
        for(int i=0; i<starPositions.length;i++)
        {
            // One drawable serves every star: its bounds are moved to each stored position before
            // it is drawn.
            star_16.setBounds(starPositions[i][0],starPositions[i][1],starPositions[i][0]+ star_16.getIntrinsicWidth(),starPositions[i][1]+ star_16.getIntrinsicHeight());
            star_16.draw(canvas);
        }
        resultImage.draw(canvas);
    }

    private void drawArrows(Canvas canvas)
    {
        // Back is hidden on puzzle 0 and forward on puzzle 25, matching the limits
        // handleArrowClick keeps.
        if(puzzleId >0)
        {
            back_button.draw(canvas);
        }
        if(puzzleId < 25)
        {
            forward_button.draw(canvas);
        }
    }

    private boolean handleArrowClick(int eventAction) {
        // Returns true whenever the square hits either arrow rect, even on down or at a limit;
        // onTouchEvent uses this on down to skip the letter sound. The rects are tested even while
        // an arrow is hidden, but the id checks keep puzzleId within 0 to 25.
        boolean isArrowClicked = true;
        if(AppUtils.rectsOverlap(touchBounds,backBounds)) {
            if (eventAction == MotionEvent.ACTION_DOWN) {

                back_button.setAlpha(150);
            } else {
                back_button.setAlpha(255);
                AppUtils.logMessage("DrawingCanvas.java", "drawArrowButtons : cliked Left Arrow");
                if (puzzleId > 0) {
                    puzzleId--;
                    UltimateJigsawPuzzleA_ZActivity.getInstance().showSavedFullScreenAd();
                }
            }
        }

        else if(AppUtils.rectsOverlap(touchBounds,forwardBounds)){

            AppUtils.logMessage("DrawingCanvas.java","drawArrowButtons : clicked Right Arrow");
           if(eventAction == MotionEvent.ACTION_DOWN)
           {
               forward_button.setAlpha(150);
           }
            else
           {
               forward_button.setAlpha(255);
               if(puzzleId  <25) {
                   puzzleId ++;
                   UltimateJigsawPuzzleA_ZActivity.getInstance().showSavedFullScreenAd();
               }
           }
        }
        else
        {
            isArrowClicked = false;
        }
        return isArrowClicked;
    }

    private void computeResult()
    {
        // computeStars only yields 1, 2 or 3, so one case always runs. The values are base-layout
        // coordinates: stars sit 81 apart around x 574, e.g. two stars at 533 and 614 centre on
        // 573.5.
        switch (star_count)
        {
            case 1:
                starPositions = new int[][]{{574,  196}};
                resultSx = 527;  resultSy = 283;
                resultImage = getResources().getDrawable(R.drawable.great);
                break;

            case 2:
                starPositions = new int[][]{{533,  196},{614,  196}};
                resultSx = 511;  resultSy = 283;
                resultImage = getResources().getDrawable(R.drawable.superb);
                break;

            case 3:
                starPositions = new int[][]{{493,  196},{574,  196},{655,  196}};
                resultSx = 496;  resultSy = 283;
                resultImage = getResources().getDrawable(R.drawable.excellent);
                break;
        }

        // The arrays are fresh literals on each call, so scaling in place converts each base value
        // once; x values go with true and y values with false.
        for(int i=0; i<starPositions.length;i++)
        {
            starPositions[i][0] = PuzzleLayout.scaleDimension(starPositions[i][0], true);
            starPositions[i][1] = PuzzleLayout.scaleDimension(starPositions[i][1], false);
        }

        resultSx = PuzzleLayout.scaleDimension(resultSx, true);
        resultSy = PuzzleLayout.scaleDimension(resultSy, false);
        resultImage.setBounds(resultSx,resultSy,resultSx+ resultImage.getIntrinsicWidth(),resultSy+ resultImage.getIntrinsicHeight());
    }

    private void drawFrame(Canvas canvas)
    {
        letter_image.draw(canvas);
    }

    private void computeStars()
    {
        // Worked cases: 30 gives 3 stars, 45 and 89 give 2, and 90 or more gives 1.
        if(timeTaken < 45)
        {
            star_count =3 ;
        }
        else if(timeTaken >=45 && timeTaken<90)
        {
            star_count = 2;
        }
        else
        {
            star_count=1;
        }
    }

    // piece states: 1 = dragged, 2 = resting, 3 = fixed in the frame
    private void checkPieceIntersection()
    {
        int drawablesCount = pieces.length;
        // Cleared first so a miss leaves -1 and later code treats the touch as not on a piece.
        currentPartId = -1;
        // Searching from the last index matches drawPieces, where later loose pieces are painted
        // over earlier ones, so the topmost visible piece is picked; fixed pieces are skipped and
        // a resting piece becomes dragged.
        for(int i=drawablesCount-1; i>=0; i--)
        {
            Rect itemBounds  = pieces[i].bounds.rect;
            if(pieces[i].bounds.getState()!=3 && AppUtils.rectsOverlap(itemBounds, touchBounds))
            {
                if(pieces[i].bounds.getState() == 2)
                {
                    pieces[i].bounds.setState(1);
                }
                currentPartId = i;
                break;
            }
        }
        AppUtils.logMessage("DrawingCanvas.java","checkIntersection : dragRectID "+currentPartId);
    }

    public void resetPuzzle()
    {
        UltimateJigsawPuzzleA_ZActivity.getInstance().soundManager.stopAll();
        AppUtils.logMessage("DrawingCanvas.java", "resetPuzzle : puzzle_id "+puzzleId);
        // Clearing puzzleFramed hides the result and arrows at once; the next onDraw drops alpha
        // to 0, so the next solve fades in and plays the sound again.
        puzzleFramed=false;
        // Reloads frame and pieces for the current puzzleId, which the arrows may have changed,
        // and restarts the timer.
        loadResources(UltimateJigsawPuzzleA_ZActivity.getInstance());
    }

    public void loadResources(Context context)
    {
        loadFrame(puzzleId, context);
        loadPieces(puzzleId, context);
        // The timer starts at load, so time before the first touch counts toward timeTaken.
        startTime = System.currentTimeMillis();
        // timeLogged is set true once the result for this solve has been computed; clearing it
        // allows a new result.
        timeLogged = false;
    }

    public void drawPieces(Canvas canvas)
    {
        // onCount tallies fixed pieces; the puzzle counts as framed only when all nine are fixed.
        int onCount = 0;
        int drawablesCount = pieces.length;
        // fixed pieces first, so loose pieces are drawn on top of them
        for(int i=0;i<drawablesCount;i++)
        {
            if(pieces[i].centerHandle.getState()==3)
            {
                pieces[i].drawable.draw(canvas);
                onCount++;
            }
        }
        for(int i=0;i<drawablesCount;i++)
        {
            if(pieces[i].centerHandle.getState()!=3)
            {
                pieces[i].drawable.draw(canvas);
            }
        }
        // The held piece is drawn once more at the end, so it stays above every other piece while
        // dragged.
        if(currentPartId >-1)
        {
            pieces[currentPartId].drawable.draw(canvas);
        }
        puzzleFramed = (onCount==drawablesCount);

        // Runs once per solve. The time and star result stay fixed until resetPuzzle clears
        // timeLogged.
        if(puzzleFramed && !timeLogged)
        {
            endTime = System.currentTimeMillis();
            timeTaken =  AppUtils.secondsBetween(startTime,endTime);
            AppUtils.logMessage("DrawingCanvas.java", "drawPuzzleParts : startTime "+startTime+" endTime "+endTime);
            AppUtils.logMessage("DrawingCanvas.java", "drawPuzzleParts : timeTakenToSolvePuzzle "+timeTaken);
            computeStars();
            computeResult();
            timeLogged = true;
        }
    }

    public int getPuzzleId()
    {
        return puzzleId;
    }

    public void setPuzzleId(int puzzleId)
    {
        this.puzzleId = puzzleId;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();

        drawButtons(canvas);
        drawPieces(canvas);

        if(puzzleFramed)
        {
            // alpha starts at 0 and steps by 15, so it is below 10 only on the first framed frame;
            // the letter sound is loaded and played once per solve.
            if(alpha<10) {
                UltimateJigsawPuzzleA_ZActivity.getInstance().soundManager.loadSound(PuzzleLayout.letterRawIds[puzzleId], 2, false, true);
                UltimateJigsawPuzzleA_ZActivity.getInstance().soundManager.playSound(PuzzleLayout.letterRawIds[puzzleId]);
            }
            // From 0, seventeen steps of 15 reach 255; the arrows appear from the following frame,
            // when the else branch runs.
            if(alpha < 255)
            {
                alpha += 15;

            }
            else
            {
                alpha = 255;
                drawArrows(canvas);
            }
            letter_image.setAlpha(alpha);
            drawFrame(canvas);
            drawStars(canvas);
            // Keeps requesting frames while solved, which drives the fade.
            invalidate();
        }
        else
        {
            // Resetting while unsolved rearms the sound and fade for the next solve.
            alpha = 0;
        }
        canvas.restore();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();

        // Masking strips the pointer index bits so multi-touch actions match these cases.
        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                final float x = event.getX();
                final float y = event.getY();
                touchInfo = "x:"+x+" y:"+y;
                // Example: touchBoundsWidth 40 and a touch at (100, 200) give the square from (80,
                // 180) to (120, 220).
                int cLeft = ((int)x - (touchBoundsWidth >>1));
                int cTop = ((int)y - (touchBoundsWidth >>1));
                touchBounds.set(cLeft,cTop,cLeft+ touchBoundsWidth,cTop+ touchBoundsWidth );
                checkPieceIntersection();
                AppUtils.logMessage("DrawingCanvas.java", "onTouchEvent : dragRectId " + currentPartId);
                // A piece takes priority: buttons are checked on down only when no loose piece
                // lies under the finger.
                if(currentPartId >-1)
                {
                    vibrate.vibrate(100);
                    onTouchX = pieces[currentPartId].getX();
                    onTouchY = pieces[currentPartId].getY();
                    pieces[currentPartId].updateBounds();
                    // The held piece is dimmed to 0x96 while it is carried.
                    pieces[currentPartId].drawable.setAlpha(0x96);
                }
                else
                {
                    AppUtils.logMessage("DrawingCanvas.java", "onTouchEvent : check intersection with button rects");
                    checkButtonIntersection(action);
                }
                // While solved, a down on an arrow only dims it, and a down on the frame that
                // misses both arrows replays the letter sound.
                if(puzzleFramed)
                {
                    boolean arrowClicked = handleArrowClick(action);

                    if(!arrowClicked && AppUtils.rectsOverlap(frameBounds,touchBounds))
                    {
                        UltimateJigsawPuzzleA_ZActivity.getInstance().soundManager.loadSound(PuzzleLayout.letterRawIds[puzzleId], 2, false, true);
                        UltimateJigsawPuzzleA_ZActivity.getInstance().soundManager.playSound(PuzzleLayout.letterRawIds[puzzleId]);
                    }
                }


                lastTouchX = x;
                lastTouchY = y;
                // Pointer 0 is the finger that started the gesture; moves follow this id.
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                AppUtils.logMessage("DrawingCanvas.java", "onTouchEvent : ACTION UP");

                // a dragged piece dropped near the left or bottom edge goes back to rest
                if(currentPartId!=-1 && pieces[currentPartId].bounds.getState()==1 && ((pieces[currentPartId].getX()+(pieces[currentPartId].getWidth()>>1)<elasticBoundsPadding) || (pieces[currentPartId].getY()+(pieces[currentPartId].getHeight()>>1)>PuzzleLayout.screenHeight-elasticBoundsPadding)))
                {
                    pieces[currentPartId].bounds.setState(2);
                    pieces[currentPartId].updateBounds();
                    pieces[currentPartId].drawable.setAlpha(0xff);
                }
                if(puzzleFramed)
                {
                  back_button.setAlpha(255);
                  forward_button.setAlpha(255);
                }

                if(puzzleFramed)
                {
                    handleArrowClick(action);

                }
                checkButtonIntersection(action);
                vibrate.cancel();
                currentPartId = -1;
                // Parks the touch square at negative coordinates so its last position no longer
                // overlaps anything between gestures.
                touchBounds.set(-2,-2,-1,-1);
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // A pointer's index can change as other fingers come and go, so the active one is
                // looked up on each move.
                int pIndex = event.findPointerIndex(activePointerId);
                final float x = event.getX(pIndex);
                final float y = event.getY(pIndex);
                touchBounds.set((int)x - (touchBoundsWidth >>1),(int)y - (touchBoundsWidth >>1),(int)x + (touchBoundsWidth >>1),(int)y + (touchBoundsWidth >>1));
                touchInfo = "x:"+x+" y:"+y;
                // Only a held, unfixed piece moves; the delta since the last event is added to its
                // tracked position.
                if(currentPartId >-1 && pieces[currentPartId].centerHandle.getState()!=3)
                {
                    final float dx = x - lastTouchX;
                    final float dy = y - lastTouchY;
                    int elasticBoundsPaddingX = pieces[currentPartId].getWidth() >>1;
                    int elasticBoundsPaddingY = pieces[currentPartId].getHeight() >>1;
                    onTouchX += dx;
                    onTouchY += dy;
                    // Clamps keep the centre, position plus half the size as the ACTION_UP check
                    // computes it, on screen: a 100-pixel-wide piece on an 800-wide screen is held
                    // to x from -50 to 750.
                    if(onTouchX<-elasticBoundsPaddingX)
                    {
                        onTouchX=-elasticBoundsPaddingX;
                    }
                    else if(onTouchX > PuzzleLayout.screenWidth-elasticBoundsPaddingX)
                    {
                        onTouchX=PuzzleLayout.screenWidth-elasticBoundsPaddingX;
                    }
                    if(onTouchY<-elasticBoundsPaddingY)
                    {
                        onTouchY=-elasticBoundsPaddingY;
                    }
                    else if (onTouchY > PuzzleLayout.screenHeight-elasticBoundsPaddingY)
                    {
                        onTouchY=PuzzleLayout.screenHeight-elasticBoundsPaddingY;
                    }
                    pieces[currentPartId].setPosition((int)onTouchX,(int)onTouchY);
                }
                lastTouchX = x;
                lastTouchY = y;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId)
                {
                    // With the active finger lifted, the other of the first two pointers takes
                    // over; resetting lastTouch stops the next delta from jumping.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }

                break;
            }
        }

        // Returning true keeps this view receiving the rest of the gesture, and invalidate redraws
        // after every event.
        invalidate();
        return true;
    }

}
