/*
 * Builds one row of a sample chat list whose title, avatar, preview text and unread badge are
 * picked at random the first time a given index is seen. Those choices are kept in the "fibro"
 * SharedPreferences file under keys suffixed with that index, so a later cell for the same index
 * shows the same content, except for the date, which is drawn anew each time. The constructor does
 * all the work: it derives the chat kind from type and isOfficialChat, draws and stores values on
 * first run, reads them back into the inflated views, and wires a tap on the row to a
 * ConfirmDialog for that kind. The static and instance pickers below are plain helpers over
 * built-in word lists, and getRandomHint links channel names to topic hint pools through the five
 * name-list checks. onMeasure pins the row height, and onTouchEvent ignores touches while the row
 * is mostly transparent.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BlurredFrameLayout;
import org.telegram.ui.Components.SizeNotifierFrameLayout;
import org.telegram.ui.TW;

/**
 * Besides its views and the four kind flags, the cell holds only the fixed hint pools. Everything
 * a row shows comes from preferences, so the instance itself carries no chosen content.
 */
public class HintCell extends BlurredFrameLayout {
    /**
     * Inner row container that owns the ripple background and the click listener. onMeasure sizes
     * it explicitly to the inner width and the fixed row height.
     */
    private final LinearLayout contentView;
    private final TextView messageView;
    /**
     * Public so callers can read or restyle them after construction. isUnreadVisible reads
     * unreadView directly, so changing its visibility from outside changes that method's answer
     * too.
     */
    public final TextView unreadView, dateView, titleView, dividerView;
    private final CircleImageView avatarView;
    private final ImageView tickView;
    /**
     * Kind flags are set once in the constructor and are not exclusive: an official chat with type
     * 2 has both personal and channel set. Each reader checks them in its own order, and that
     * order decides which kind wins. The first-run message choice tests channel before personal,
     * while the view filling and the click listener test personal first. With a type outside 0 to
     * 3 and no official flag, all four flags stay false.
     */
    boolean personal, bot, channel, group;
    /**
     * Hint pool used when the channel name is found by isTechChannel; getRandomHint draws one
     * entry uniformly. Like the other four pools, it is an instance field, so each cell allocates
     * its own copy.
     */
    private final String[] techHints = {
            "Discover the latest innovations in technology.",
            "Explore groundbreaking advancements in AI and robotics.",
            "Get insights into the tech industry's future trends.",
            "Learn about the latest gadgets and their features.",
            "Stay updated on cybersecurity news and tips.",
            "Dive into the world of app development.",
            "Find out how technology is transforming education.",
            "Explore new software releases and updates.",
            "Discover the potential of blockchain technology.",
            "Stay informed about tech startups and entrepreneurs.",
            "Uncover the secrets of successful tech businesses.",
            "Explore the impact of technology on society.",
            "Learn about the evolution of the internet.",
            "Discover the future of mobile technology.",
            "Stay ahead with emerging tech trends.",
            "Explore the world of virtual and augmented reality.",
            "Learn how to code and develop apps.",
            "Discover the role of technology in healthcare.",
            "Explore renewable energy technologies.",
            "Stay informed about advancements in machine learning.",
            "Understand the ethical implications of AI.",
            "Explore how 5G will change communication.",
            "Learn about the importance of data privacy.",
            "Discover how technology is shaping our future.",
            "Get insights into the world of digital marketing.",
            "Stay updated on the latest tech conferences.",
            "Explore the future of transportation technology.",
            "Learn about innovations in gaming technology.",
            "Discover how technology is improving agriculture.",
            "Understand the impact of social media on youth.",
            "Stay informed about tech regulations and policies.",
            "Explore the latest trends in e-commerce.",
            "Discover the significance of open-source software.",
            "Learn about the future of cloud computing.",
            "Stay updated on advancements in quantum computing.",
            "Explore the intersection of technology and art.",
            "Understand the role of tech in climate change solutions.",
            "Get insights into smart home technology.",
            "Explore the potential of biotechnology.",
            "Stay informed about tech-related legislation.",
            "Discover how technology is enhancing security.",
            "Learn about the future of robotics in industries.",
            "Explore how tech is changing the finance sector.",
            "Understand the principles of user experience design.",
            "Stay updated on trends in mobile app development.",
            "Discover the importance of digital literacy.",
            "Explore the future of wearable technology.",
            "Learn about the influence of tech on mental health.",
            "Get insights into the gig economy and technology.",
            "Discover how technology is enabling remote work.",
            "Stay informed about advancements in virtual reality.",
            "Explore the impact of technology on communication.",
            "Learn about the rise of smart cities.",
            "Discover how tech is revolutionizing retail.",
            "Get insights into sustainable technology practices.",
            "Explore the relationship between technology and education.",
            "Stay updated on trends in cybersecurity.",
            "Discover the future of blockchain in finance.",
            "Learn about technology's role in disaster response.",
            "Explore the potential of AI in healthcare.",
            "Stay informed about tech innovations in transportation.",
            "Discover the influence of technology on politics.",
            "Get insights into the importance of tech ethics.",
            "Explore the role of technology in personal finance.",
            "Learn about advancements in telecommunications.",
            "Stay updated on tech breakthroughs in 2023.",
            "Discover how tech is impacting job markets.",
            "Explore the future of the internet of things (IoT).",
            "Understand the significance of digital transformation.",
            "Learn about the impact of technology on sports.",
            "Stay informed about changes in tech industry standards.",
            "Discover the role of technology in enhancing customer service.",
            "Explore trends in health technology.",
            "Learn about the effects of screen time on health.",
            "Get insights into the future of content creation.",
            "Discover the role of tech in promoting sustainability."};

    /**
     * Hint pool used when the channel name is found by isHealthChannel. Health is tested second,
     * after tech, so it is only reached for names absent from the tech list.
     */
    private final String[] healthHints = {
            "Enhance your well-being with our health tips.",
            "Discover new ways to improve your fitness.",
            "Learn about nutrition and healthy eating habits.",
            "Stay updated on the latest medical research.",
            "Explore mental health awareness and resources.",
            "Get insights into holistic health practices.",
            "Discover tips for maintaining a healthy lifestyle.",
            "Learn about preventive healthcare measures.",
            "Explore fitness challenges and success stories.",
            "Stay informed about health policies and news.",
            "Understand the importance of regular health check-ups.",
            "Explore ways to manage stress effectively.",
            "Get tips for improving your sleep quality.",
            "Discover the benefits of mindfulness and meditation.",
            "Learn about the impact of lifestyle choices on health.",
            "Explore alternative therapies and treatments.",
            "Stay informed about community health initiatives.",
            "Discover the latest health gadgets and apps.",
            "Understand the importance of hydration.",
            "Explore the benefits of physical activity.",
            "Learn about managing chronic diseases effectively.",
            "Get tips for healthy weight management.",
            "Explore the impact of diet on mental health.",
            "Stay informed about vaccination updates.",
            "Discover how to build a strong immune system.",
            "Learn about the importance of mental health days.",
            "Explore the relationship between sleep and health.",
            "Get insights into the effects of tobacco and alcohol.",
            "Discover ways to promote healthy relationships.",
            "Learn about self-care practices for better health.",
            "Stay updated on nutrition labels and ingredients.",
            "Understand the importance of physical exams.",
            "Explore tips for balancing work and life.",
            "Get informed about health trends and fads.",
            "Discover how to set realistic health goals.",
            "Learn about the impact of technology on health.",
            "Stay updated on dietary supplements and vitamins.",
            "Understand the benefits of regular exercise.",
            "Explore the importance of community support for health.",
            "Discover how to read medical research articles.",
            "Learn about the role of mental health professionals.",
            "Stay informed about public health campaigns.",
            "Explore the importance of patient advocacy.",
            "Get tips for coping with anxiety and depression.",
            "Discover the significance of health literacy.",
            "Learn about the effects of aging on health.",
            "Explore strategies for promoting healthy aging.",
            "Stay informed about women's health issues.",
            "Get insights into men's health concerns.",
            "Discover how to talk to your doctor effectively.",
            "Learn about managing stress in the workplace.",
            "Explore the benefits of group fitness classes.",
            "Stay updated on trends in wellness retreats.",
            "Understand the impact of environmental factors on health.",
            "Get tips for improving your mental resilience.",
            "Discover how nutrition impacts athletic performance.",
            "Learn about the benefits of cooking at home.",
            "Explore the importance of social connections for health.",
            "Stay informed about healthcare access and disparities.",
            "Get insights into the effects of climate change on health.",
            "Discover how to cultivate gratitude and positivity.",
            "Learn about the significance of emotional intelligence."
    };
    /**
     * Hint pool used when the channel name is found by isNewsChannel, which getRandomHint tests
     * third.
     */
    private final String[] newsHints = {
            "Stay updated with the current events and news.",
            "Find out what's happening around the world.",
            "Get the latest breaking news headlines.",
            "Explore in-depth articles on global issues.",
            "Stay informed about political developments.",
            "Discover insightful opinions on current affairs.",
            "Get updates on environmental news and climate change.",
            "Explore stories from diverse cultures and perspectives.",
            "Stay connected with community news and events.",
            "Follow trends in social justice and advocacy.",
            "Stay informed about economic developments.",
            "Explore the implications of major news stories.",
            "Get insights into international relations.",
            "Discover the impact of technology on news reporting.",
            "Stay updated on health-related news.",
            "Explore the role of journalism in society.",
            "Get informed about entertainment news.",
            "Stay connected with sports updates.",
            "Discover the impact of misinformation.",
            "Explore historical perspectives on current events.",
            "Get insights into the media's role in democracy.",
            "Stay informed about government policies and initiatives.",
            "Explore the challenges facing modern journalism.",
            "Get updates on notable legal cases.",
            "Discover the significance of press freedom.",
            "Stay informed about human rights issues.",
            "Explore the role of investigative journalism.",
            "Get insights into the impact of propaganda.",
            "Discover how to analyze news sources critically.",
            "Stay updated on geopolitical tensions.",
            "Explore stories of resilience and hope.",
            "Get informed about scientific discoveries.",
            "Stay connected with local news events.",
            "Discover how to engage in civic activities.",
            "Learn about the role of citizens in a democracy.",
            "Stay informed about climate action initiatives.",
            "Explore the impact of social movements.",
            "Get insights into global health challenges.",
            "Discover how to stay informed in a digital age.",
            "Stay updated on economic policy discussions.",
            "Explore the implications of artificial intelligence in media.",
            "Get informed about cultural events and festivals.",
            "Learn about the significance of diversity in news coverage.",
            "Stay connected with news from around the globe.",
            "Explore the impact of social media on news consumption.",
            "Discover the role of fact-checking organizations.",
            "Stay updated on significant anniversaries and events.",
            "Get insights into sports journalism.",
            "Discover how to be an informed citizen.",
            "Stay informed about local government activities.",
            "Explore the future of journalism in a digital world.",
            "Get updates on international treaties and agreements.",
            "Learn about the significance of public opinion polls.",
            "Stay informed about debates and discussions on key issues.",
            "Explore how to engage with local leaders.",
            "Get insights into community organizing efforts."
    };
    /**
     * Hint pool used when the channel name is found by isEntertainmentChannel, which getRandomHint
     * tests fourth.
     */
    private final String[] entertainmentHints = {
            "Dive into the world of entertainment and fun.",
            "Explore the latest trends in movies and TV shows.",
            "Stay updated on celebrity news and gossip.",
            "Discover new music and upcoming artists.",
            "Learn about the film industry's behind-the-scenes.",
            "Get insights into pop culture phenomena.",
            "Explore fan theories and discussions.",
            "Stay informed about upcoming events and concerts.",
            "Discover hidden gems in independent films.",
            "Enjoy curated playlists and music recommendations.",
            "Get the latest news on your favorite shows.",
            "Explore the history of cinema and its evolution.",
            "Stay updated on awards and nominations.",
            "Discover the impact of social media on entertainment.",
            "Explore iconic moments in film and TV history.",
            "Stay informed about trends in video games.",
            "Explore the world of podcasts and audio content.",
            "Discover how to create engaging content.",
            "Get insights into audience preferences.",
            "Explore the intersection of technology and entertainment.",
            "Learn about the cultural impact of music.",
            "Stay updated on trends in live performances.",
            "Discover the role of animation in storytelling.",
            "Explore the significance of film festivals.",
            "Get informed about upcoming book releases.",
            "Discover the influence of literature on film.",
            "Learn about the art of screenwriting.",
            "Stay updated on celebrity interviews and features.",
            "Explore how to produce your own content.",
            "Discover the impact of reality TV on culture.",
            "Get insights into the world of theater and drama.",
            "Learn about the business side of entertainment.",
            "Stay informed about trends in fashion and style.",
            "Explore the significance of cultural diversity in media.",
            "Discover the importance of representation in film.",
            "Get updates on upcoming video game releases.",
            "Explore the evolution of music genres.",
            "Stay connected with local arts and culture events.",
            "Discover the role of influencers in entertainment.",
            "Learn about the impact of streaming services.",
            "Get insights into the future of virtual events.",
            "Explore the significance of music festivals.",
            "Stay updated on trends in comic books and graphic novels.",
            "Discover how to write and perform stand-up comedy.",
            "Learn about the history of television.",
            "Explore the importance of cultural criticism.",
            "Get informed about fan conventions and gatherings.",
            "Discover how to engage with fandom communities.",
            "Stay connected with indie artists and creators.",
            "Explore the future of entertainment technology.",
            "Get insights into the impact of digital content creation.",
            "Discover the significance of nostalgia in media.",
            "Learn about the challenges of creative industries.",
            "Stay informed about the role of criticism in arts.",
            "Explore trends in children's entertainment."
    };
    /**
     * Hint pool used when the channel name is found by isFinanceChannel, which is the last check
     * in getRandomHint.
     */
    private final String[] financeHints = {
            "Learn how to manage your finances effectively.",
            "Discover investment strategies for beginners.",
            "Stay updated on stock market trends.",
            "Explore the latest in personal finance advice.",
            "Get insights into economic developments.",
            "Learn about budgeting and saving techniques.",
            "Discover ways to grow your wealth over time.",
            "Stay informed about cryptocurrency news and trends.",
            "Explore tips for financial planning and retirement.",
            "Get updates on business and economic policies.",
            "Understand the importance of credit scores.",
            "Explore investment opportunities in different markets.",
            "Get insights into risk management in finance.",
            "Learn how to navigate financial challenges.",
            "Discover strategies for debt reduction.",
            "Stay informed about global economic shifts.",
            "Explore the impact of interest rates on investments.",
            "Get tips for tax optimization.",
            "Learn about ethical investing practices.",
            "Discover how to create a financial safety net.",
            "Understand the benefits of diversification in investments.",
            "Explore strategies for financial independence.",
            "Get insights into real estate investment.",
            "Discover how to build an emergency fund.",
            "Learn about the impact of inflation on savings.",
            "Stay updated on trends in fintech.",
            "Explore the significance of financial education.",
            "Get informed about the role of investment banks.",
            "Discover how to analyze financial statements.",
            "Learn about the psychology of money management.",
            "Stay connected with personal finance communities.",
            "Explore the relationship between money and happiness.",
            "Get insights into sustainable investing.",
            "Discover how to budget for major life events.",
            "Understand the importance of retirement accounts.",
            "Learn about the impact of taxes on investments.",
            "Stay informed about financial regulations.",
            "Explore the challenges of student loan debt.",
            "Get tips for negotiating salaries and benefits.",
            "Discover how to invest in mutual funds.",
            "Learn about the benefits of passive income streams.",
            "Stay updated on trends in wealth management.",
            "Explore the importance of financial literacy for children.",
            "Get insights into the role of economic indicators.",
            "Discover how to assess risk in investments.",
            "Learn about the impact of government policies on finance.",
            "Stay informed about trends in small business financing.",
            "Explore the significance of credit cards in personal finance.",
            "Get tips for planning for health expenses in retirement.",
            "Discover how to set financial goals and achieve them.",
            "Learn about the importance of regular financial check-ups.",
            "Stay updated on the latest economic forecasts.",
            "Explore the impact of technology on financial services.",
            "Get insights into the future of banking."

    };
    /**
     * type selects the chat kind (0 personal, 1 group, 2 channel, 3 bot, per the flag assignments
     * below), and index selects the preference slot. Two cells built with the same index share the
     * same stored content and show it. Content is drawn and saved only while the slot's firstRun
     * flag is absent or true; after that the constructor only reads it back.
     */
    public HintCell(Context context, SizeNotifierFrameLayout parentLayout, boolean isOfficialChat, int index, int type, TW plus) {
        super(context, parentLayout);

        // This one generator supplies only the unread flag and count written on first run. The
        // other draws use their own Random instances inside the helper methods.
        Random random = new Random();
         // An official chat is always treated as personal, whatever its type. It therefore takes
         // the personal branch when the views are filled and gets the personal dialog on click.
         personal = isOfficialChat || type == 0;
         bot = type == 3;
         channel = type == 2;
         group = type == 1;

        // Inflates the row layout into this frame with attachToRoot true. Every findViewById below
        // depends on this having run first and would return null without it.
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_hint_cell, this, true);

        // All generated content for every index lives in this one private file. Each key is a name
        // plus the index, e.g. randomName3 and UNREAD_COUNT3 for index 3.
        SharedPreferences preferences = context.getSharedPreferences("fibro", Context.MODE_PRIVATE);

        // The default of true makes a slot that was never written count as a first run. Once
        // firstRun<index> is stored as false, this block is skipped for good, and the slot's
        // content stays fixed until the preferences are cleared.
        if (preferences.getBoolean("firstRun" + index, true)) {
            Log.i("show_verified","isFirstRun");
            // A bot title, a channel title, a person's name and three avatars are all drawn and
            // stored, whatever the type. The slot therefore holds values for every kind, while the
            // views below only read the ones that match the row's branch.
            String randomBot = getRandomOfficialBot();
            String randomChannel = getRandomOfficialChannel();
            String randomMessage;
            String randomName = getPersonalName();
            String personalAvatar = getRandomAvatarPersonal();
            String channelAvatar = getRandomAvatarChannel();
            String botAvatar = getRandomAvatarBot();

            // Draws again until all three avatars are the same
            while (!personalAvatar.equals(channelAvatar) || !personalAvatar.equals(botAvatar) && !channelAvatar.equals(personalAvatar) || !channelAvatar.equals(botAvatar) && !botAvatar.equals(personalAvatar) || !botAvatar.equals(channelAvatar)) {
                personalAvatar = getRandomAvatarPersonal();
                channelAvatar = getRandomAvatarChannel();
                botAvatar = getRandomAvatarBot();
            }
            // Picks the preview text by kind, testing channel before personal. For an official
            // chat the value drawn here is later replaced by the fixed login text. Groups, and any
            // type outside 0 to 3, fall to the last branch and get a group message. A channel gets
            // a hint matching the topic of randomChannel, provided one of the five name checks
            // lists that name.
            if (channel) {
                randomMessage = getRandomHint(randomChannel);
            } else if (personal) {
                randomMessage = getRandomMessage();
            } else if (bot) {
                randomMessage = getRandomBotResponse();
            } else {
                randomMessage = getRandomGroupMessage();
            }

            // All values are staged on one editor so they are committed together by the single
            // apply at the end of this block.
            SharedPreferences.Editor editor = preferences.edit();
            // Marks the slot as generated. It is written in the same batch as the content, so the
            // flag and the values it guards are committed together.
            editor.putBoolean("firstRun" + index, false);
            editor.putString("randomBot" + index, randomBot);
            editor.putString("randomChannel" + index, randomChannel);
            editor.putString("randomName" + index, randomName);
            editor.putString("personalAvatar" + index, personalAvatar);
            editor.putString("channelAvatar" + index, channelAvatar);
            editor.putString("botAvatar" + index, botAvatar);
            // Unread state is decided once per slot. nextBoolean decides whether a badge is
            // wanted, and nextInt(10) gives a count from 0 to 9. A count of 0 later hides the
            // badge even when SHOW_UNREAD is true, so about one in ten wanted badges never shows.
            editor.putBoolean("SHOW_UNREAD" + index, random.nextBoolean());
            editor.putInt("UNREAD_COUNT" + index, random.nextInt(10));
            // Official chats store a fixed login-code style text instead of the drawn preview, so
            // randomMessage goes unused for them.
            if(isOfficialChat){
                Log.i("show_verified","01");
                Random rand = new Random();
                // A fresh Random supplies the number: nextInt(90000) gives 0 to 89999 with no zero
                // padding, so a draw of 4211 appears as four digits. The warning emoji comes from
                // the escape pair, and blank lines split the text into three paragraphs.
                editor.putString("randomMessage" + index, "Login code: " + rand.nextInt(90000) + ". Do not give this code to anyone, even if they say they are from Telegram!\n\n\u2757\ufe0fThis code can be used to log in to your Telegram account. We never ask it for anything else.\n\nIf you didn't request this code by trying to log in on another device, simply ignore this message.");
            }else {
                editor.putString("randomMessage" + index, randomMessage);
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background. That is why the getString and getInt reads further down already see the
            // values just stored.
            editor.apply();
        }

        // The badge visibility is decided in two places below: the SHOW_UNREAD branch for
        // non-official personal chats, and the zero-count check after all branches. Bot and
        // channel rows keep the layout's own visibility unless the count is zero.
        unreadView = findViewById(R.id.unread);
        // Colors the badge text here and its shape background on the next line. The background
        // cast requires the layout to give this view a GradientDrawable; any other background type
        // throws ClassCastException.
        unreadView.setTextColor(Theme.q2(Theme.R8));
        ((GradientDrawable) unreadView.getBackground()).setColor(Theme.q2(Theme.Q8));

        dateView = findViewById(R.id.date_view);
        // getDate draws a new value on every construction and the result is never stored. Unlike
        // the rest of the row, the date therefore changes each time the cell is rebuilt for the
        // same index.
        dateView.setText(getDate());
        dateView.setTextColor(Theme.q2(Theme.b9));

        titleView = findViewById(R.id.title_view);
        // The preview and the date share the same theme color.
        messageView = findViewById(R.id.message_view);
        messageView.setTextColor(Theme.q2(Theme.b9));

        avatarView = findViewById(R.id.avatar);

        titleView.setTextColor(Theme.q2( Theme.S8));
        titleView.setTextColor(Theme.q2( Theme.C6));

        // Fills the title, preview and avatar from the stored slot values. Personal is tested
        // first, so an official chat of any type shows the fixed title and the ic_launcher_dr
        // drawable. Among the remaining rows, bot is tested next, and everything else, groups
        // included, shows the stored channel title and channel avatar.
        if (personal) {
            if (isOfficialChat) {
                titleView.setText("Telegram");

                // Reads the login text stored on first run. The fallback appears only if that key
                // is missing.
                messageView.setText(preferences.getString("randomMessage" + index, "No Name"));

                // Official chats never show a badge. The count check at the end can only hide the
                // badge, never show it.
                unreadView.setVisibility(GONE);

                avatarView.setImageResource(R.drawable.ic_launcher_dr);

            } else {
                // The badge shows only when the stored flag is true. The defaults (false for the
                // flag, 2 for the count) apply only if the keys are missing, which does not happen
                // once the first-run block has run for this index.
                if (preferences.getBoolean("SHOW_UNREAD" +index, false)) {
                    unreadView.setText(String.valueOf(preferences.getInt("UNREAD_COUNT" +index, 2)));
                    unreadView.setVisibility(VISIBLE);
                } else {
                    unreadView.setVisibility(GONE);
                }

                // The stored first name becomes the row title, and the preview is the personal
                // message drawn on first run.
                titleView.setText(preferences.getString("randomName" +index, "No Name"));
                messageView.setText(preferences.getString("randomMessage" +index, "No Name"));
                String avatarResName = preferences.getString("personalAvatar" +index, "img");
                // Turns a stored name such as avatar_persona7 into a drawable id by name lookup in
                // this package. getIdentifier returns 0 when no such drawable exists, and the
                // layout's own image is then left in place. The fallback name img is used only
                // when the key is missing.
                int drawableId = getResources().getIdentifier(avatarResName, "drawable", context.getPackageName());
                if (drawableId != 0) {
                    avatarView.setImageResource(drawableId);
                }
            }
        } else {
            if (bot) {
                // Bot rows use the stored bot title and bot avatar. Their badge keeps the layout's
                // visibility, subject only to the zero-count check below.
                titleView.setText(preferences.getString("randomBot" +index, "No Bot"));
                String avatarResName = preferences.getString("botAvatar" +index, "img");
                // Uses the same id lookup as the personal branch; a result of 0 leaves the
                // layout's image unchanged.
                int drawableId = getResources().getIdentifier(avatarResName, "drawable", context.getPackageName());
                if (drawableId != 0) {
                    avatarView.setImageResource(drawableId);
                }
                messageView.setText(preferences.getString("randomMessage" +index, "No Name"));
            } else {
                // Reached for channels, for groups and for any other non-official type. Group rows
                // therefore display a channel title and the channel avatar, while their preview is
                // a group message.
                titleView.setText(preferences.getString("randomChannel" +index, "No Channel"));
                String avatarResName = preferences.getString("channelAvatar" +index, "img");
                // Same name-to-id lookup as above, using the channelAvatar key.
                int drawableId = getResources().getIdentifier(avatarResName, "drawable", context.getPackageName());
                if (drawableId != 0) {
                    avatarView.setImageResource(drawableId);
                }
                messageView.setText(preferences.getString("randomMessage" +index, "No Name"));
            }
        }

        // Applies to every kind. A stored count of 0, one of the ten values nextInt(10) can give,
        // hides the badge: with SHOW_UNREAD true and a count of 0, the badge still ends up hidden.
        // The default of 2 leaves the badge state unchanged when no count is stored.
        if (preferences.getInt("UNREAD_COUNT" +index, 2) == 0) unreadView.setVisibility(GONE);

        contentView = findViewById(R.id.content_view);
        // The inner content view, not the frame, takes taps and shows the ripple set below. Making
        // it clickable and focusable lets it consume touches and receive focus.
        contentView.setClickable(true);contentView.setFocusable(true);

        // mutate gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from verified_profile that share its constant state.
        Drawable verifiedDrawable = getContext().getResources().getDrawable(R.drawable.verified_profile).mutate();
        // SRC_IN keeps the icon's shape and replaces its colors with the theme color.
        verifiedDrawable.setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.dh), PorterDuff.Mode.SRC_IN));

        tickView = findViewById(R.id.tick);
        tickView.setImageDrawable(verifiedDrawable);

        // The verified tick depends only on isOfficialChat, not on type.
        tickView.setVisibility(isOfficialChat?VISIBLE:GONE);

        dividerView = findViewById(R.id.divider);
        // The divider is a plain view colored through its background rather than a drawable.
        dividerView.setBackgroundColor(Theme.q2(Theme.Z6));

        // The ripple background gives visual feedback for taps handled by the listener below.
        contentView.setBackgroundResource(R.drawable.ripple);
        // On tap, builds a ConfirmDialog whose icon, title and text match the row's kind. The
        // tests run personal, channel, bot, group, so an official chat always gets the personal
        // dialog. A row with no flag set returns early and shows nothing.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog;
                if (personal){
                  dialog = new ConfirmDialog(getContext(), R.drawable.super_tab_user, "personal chat", "You have clicked on a list of chats that could be a personal chat.");

                } else if (channel) {
                  dialog = new ConfirmDialog(getContext(), R.drawable.super_tab_channel, "Channel", "You have clicked on the list of channels.");

                } else if (bot) {
                 dialog = new ConfirmDialog(getContext(), R.drawable.super_tab_bot, "Bot", "You have clicked on the list of Bots.");

                } else if (group) {
                 dialog = new ConfirmDialog(getContext(), R.drawable.super_tab_megagroup, "Group", "You have clicked on the list of Groups.");

                }else return;

                // Reached only after one of the four branches has assigned dialog; the else branch
                // returns first, so dialog is always set here.
                dialog.show();
            }
        });

        // Fills the whole frame with a theme color behind the content view's ripple background.
        setBackgroundColor(Theme.q2(Theme.a6));
    }

// تابع بررسی برای نام کانال‌های تکنولوژی
private boolean isTechChannel(String name) {
    // Tech channel names tested by getRandomHint before any other topic. The array is rebuilt on
    // every call.
    String[] techChannels = {
            "Tech Vibes", "Future Gadget", "AI Hub", "Cloud Sphere", "Quantum Leap", "Code Ninja",
            "Pixel Tech", "Data Stream", "Cyber Pulse", "Digital Forge", "Gadget Guru", "Tech Savvy",
            "Byte Size", "Code Crush", "Innovate Now", "Nerd Alert", "Tech Whiz", "Future Sight",
            "Giga Tech", "Circuit Dreams", "Tech Sphere", "Digital Dynamo", "Next Gen Gadgets",
            "Smart Living", "Robotics Rave", "Techno Trends", "AI World", "Cloud Control",
            "Gadget Grid", "Silicon Stories", "Smart Techie", "Tech Talks", "Cyber Sphere",
            "Innovators Hub", "Code Masters", "Tech Pulse", "Data Dive", "Virtual Visions",
            "Tech Bytes", "Code Crafters", "Cyber Creatives", "Tech Frontiers", "Gadget Galaxy",
            "Digital Wizards", "Next Level Tech", "Byte Wise", "Tech News Daily", "Smart Solutions",
            "Future Ready", "Tech Voyage", "Byte Savvy", "Innovation Nation", "Tech Scoop",
            "Gadget Lovers", "AI Revolution", "Tech Insight", "Pixel Pioneers", "Cloud Innovators",
            "Cyber Explorers", "Tech Elite", "Data Dreamers", "Digital Discoveries", "Smart Innovators",
            "Tech Savants", "Gadget Geeks", "Future Innovators", "Tech Nomads", "Code Chasers",
            "Digital Creatives", "Tech Savvy Students", "Future Visionaries", "Tech Minds",
            "Virtual Tech", "Innovation Explorers", "Cyber Ninjas", "Tech Pioneers", "Tech Tonic",
            "Gadget Whispers", "Byte Revolution", "Digital Pathfinders", "Tech Crafters", "AI Pioneers",
            "Data Dynamos", "Cyber Savvy", "Tech Marvels", "Future Gurus", "Tech Enthusiasts",
            "Code Wizards", "Innovate And Inspire"
    };

    // Linear scan using equalsIgnoreCase, so "tech vibes" matches "Tech Vibes". A null name
    // matches no entry and ends in false.
    for (String channel : techChannels) {
        if (channel.equalsIgnoreCase(name)) {
            return true;
        }
    }

    // Reached when no entry matched, including for an empty or null name.
    return false;
}

    // تابع بررسی برای نام کانال‌های اخبار
    private boolean isNewsChannel(String name) {
        // News channel names. getRandomHint tests this list third, so a name that also appeared in
        // the tech or health list would get that topic instead.
        String[] newsChannels = {
                "World News Now", "Global Times", "Daily Digest", "Hot Spot News", "News Wave",
                "Flash Report", "Prime News", "Rapid Update", "Insight Today", "Breaking Bulletin",
                "Today In News", "Current Events", "The Daily Fix", "News Tracker", "Instant Updates",
                "Global Updates", "Headline Happenings", "Daily News Brief", "Top Stories", "Around The World",
                "News In Brief", "Headline Alerts", "News Flash", "Global Watch", "Reporters Roundup",
                "The Daily Briefing", "News Scope", "Info Burst", "Instant News", "Live Updates",
                "News Radar", "News Bytes", "Trending Topics", "Flash News", "The News Minute",
                "Quick News", "Daily Brief", "News Watch", "Fact Finder", "Insightful Reports",
                "The Pulse", "News Review", "Current Affairs", "Headline News", "News Center",
                "Top News", "News Lounge", "Alert News", "Breaking Headlines", "Hot News",
                "Up To Date News", "Key Updates", "News Coverage", "Top Stories Today", "The News Digest",
                "Global News Watch", "Trending Updates", "Quick Digest", "Spotlight News", "News Highlights",
                "Daily Global", "News Day", "The News Stream", "Current Highlights", "News Connect",
                "Alert Updates", "Rapid Report", "News Insights", "The Daily Pulse", "The Informant",
                "News Nook", "News Insights", "Live News Now", "Top Updates", "World Headlines",
                "Now In News", "News Voice", "The Brief", "Event Horizon News", "The Daily Horizon",
                "News Trends", "Spotlight Today", "Global Pulse", "The New Report", "News Chronicles",
                "The Buzz", "The Headline Spot", "Daily Dose", "The Global Report"
        };
        // Case-insensitive linear scan; the first equal entry ends the loop with true.
        for (String channel : newsChannels) {
            if (channel.equalsIgnoreCase(name)) {
                return true;
            }
        }
        // No entry matched, so the name is not treated as a news channel.
        return false;
    }

    // تابع بررسی برای نام کانال‌های سلامت
    private boolean isHealthChannel(String name) {
        // Health channel names, tested second by getRandomHint. The array is rebuilt on each call,
        // like the other four lists.
        String[] healthChannels = {
                "Health Plus", "Fit Life Daily", "Wellness Hub", "Mind And Body", "Vital Care",
                "Healthy Living", "Pure Health", "Body Balance", "Nutrition Corner", "Life Boost",
                "Health Matters", "Wellness Warrior", "Fitness Focus", "Health Wise", "Active Lifestyle",
                "Healthy Habits", "Mindful Living", "Total Wellness", "Wellness Journey", "Fit Fam",
                "Nourish Yourself", "Vitality Zone", "Health And Happiness", "Wellness Whisper",
                "Balanced Life", "Health IQ", "Wellness Waves", "Fit For Life", "Health Savvy",
                "Mindfulness Matters", "Vitality Boost", "Wellness Goals", "Fit Journey",
                "Healthy You", "Body And Soul", "Wholesome Living", "Wellness World", "Fit And Fabulous",
                "Healthy Choices", "Holistic Health", "Nutrition Nerds", "Active Wellness", "Health Hub",
                "Fit And Healthy", "Wellness Wisdom", "Health Enhancers", "Mind And Wellness", "Health Warriors",
                "Fit And Fun", "Health Focus", "Wellness Vibes", "Healthy Path", "Mindful Health",
                "Wellness Today", "Total Health", "Fit Friends", "Healthy Minds", "Wholesome Health",
                "Vitality Vibes", "Health Advocates", "Fit For Wellness", "Healthy Inspiration",
                "Wellness And You", "Health Tips Daily", "Mindful Eating", "Holistic Wellness",
                "Healthy Family", "Fit And Strong", "Vitality Experts", "Wellness Inspiration",
                "Healthy Transformation", "Fit Life Goals", "Mind Body Balance", "Wellness Essentials",
                "Health Nook", "Fit Lifestyle", "Nourish Your Body", "Wellness Warriors", "Total Body Health",
                "Healthy Connections", "Health Educators", "Mindful Wellbeing", "Vitality Lifestyle",
                "Balanced Wellness", "Wellness Community", "Health Inspirations", "Wellness Matters"
        };
        // Case-insensitive comparison against each health name in turn.
        for (String channel : healthChannels) {
            if (channel.equalsIgnoreCase(name)) {
                return true;
            }
        }
        // No health name matched.
        return false;
    }

    // تابع بررسی برای نام کانال‌های سرگرمی و فیلم‌ها
    private boolean isEntertainmentChannel(String name) {
        // Entertainment channel names. Entries listed twice, such as Film Frenzy, do not change
        // the result of the lookup.
        String[] entertainmentChannels = {
                "Movie Mania", "Pop Culture Buzz", "Show Time", "Star Talks", "Music Zone",
                "Celebrity Spot", "Epic Films", "Fun Flicks", "Gossip Central", "Fan World",
                "Entertainment Wave", "Cinema Magic", "Movie Buffs", "TV Addicts", "Music Lovers",
                "Culture Craze", "Star Studded", "Pop Fanatics", "Concert Chronicles", "Film Frenzy",
                "Show Biz", "Entertainment Insider", "Box Office Buzz", "Theater Talk", "Music Magic",
                "Celebrity News", "Entertainment Central", "Hollywood Highlights", "Film Fanatics",
                "TV Time", "Pop Culture Pulse", "Music Vibes", "Reality Check", "The Movie Scene",
                "Behind The Scenes", "Star Gossip", "Pop Culture Picks", "Entertainment Tonight",
                "Cultural Chronicles", "Cinema Central", "Film Focus", "Music Mania", "Gossip Corner",
                "The Entertainment Zone", "Flick Friends", "Star Spotting", "Buzzing Beats",
                "Film Favourites", "Entertainment Update", "Celebrity Gaze", "Showtime Shuffle",
                "Pop Culture Recap", "Film Buffs Unite", "Entertainment Zone", "Music Mania",
                "Cultural Commentary", "Film Favorites", "Star Studies", "Pop Pulse",
                "Entertainment Chat", "Cinematic Stories", "The Music Room", "Celebrity Chat",
                "Cultural Discussions", "Entertainment Empire", "Showbiz Secrets", "Film Frenzy",
                "Cinematic Adventures", "Pop Culture Digest", "The Movie Report", "Behind The Curtain",
                "The Celebrity Circuit", "Music Explorations", "Cultural Highlights", "Pop Culture Panorama",
                "Film Buffs", "Entertainment Extravaganza", "Star Studies", "Music Memoirs",
                "Cinematic Review", "The Pop Culture Chronicle"
        };
        // Case-insensitive scan that stops at the first equal entry.
        for (String channel : entertainmentChannels) {
            if (channel.equalsIgnoreCase(name)) {
                return true;
            }
        }
        // No entertainment name matched.
        return false;
    }

    // تابع بررسی برای نام کانال‌های مالی
    private boolean isFinanceChannel(String name) {
        // Finance channel names, tested last by getRandomHint. A name found only here gets a
        // finance hint.
        String[] financeChannels = {
                "Money Matters", "Wealth Tracker", "Crypto Insight", "Stock Watch", "Biz Trends",
                "Economy Pulse", "Fin Tech Watch", "Market Minds", "Invest Smart", "Trade Talks",
                "Finance Focus", "Investment Insights", "Money Moves", "The Economic Times", "Financial Freedom",
                "Wealth Builders", "Investment Strategies", "Market Updates", "Economy Watch",
                "Personal Finance Hub", "Budgeting Basics", "Financial Fitness", "Wealth Management",
                "Stock Market Insights", "Crypto Watch", "Investment Opportunities", "Financial Independence",
                "Wealth Wisdom", "Smart Investing", "Money Management", "The Wealth Report",
                "Economic Insights", "Investment Buzz", "Finance Guru", "Market Analysis",
                "EconoVibes", "Financial Intelligence", "Wealth Creation", "Market Trends",
                "Investment Pulse", "Smart Wealth", "Economic Strategies", "Wealth Reports",
                "Finance Fundamentals", "Financial Strategies", "Investment Review", "Market News",
                "EconoBuzz", "Finance Chronicles", "Wealth Insights", "Investment Trends",
                "Crypto Chronicles", "Smart Money", "Market Savvy", "Investment Compass",
                "Financial Forecasts", "Economic Highlights", "Wealth Insights", "Finance Digest",
                "Wealthy Mindset", "Smart Assets", "Money Management Tips", "Investment Mindset",
                "Finance Spotlight", "Market Forecast", "Finance and You", "Investment Essentials",
                "Wealth Lab", "Finance Trends", "Economic Explorer", "Financial Success",
                "Wealth Journey", "Investment News", "Market Edge", "Finance Today", "Smart Financial Decisions",
                "Wealth Builders Network", "Investment Analysis", "Financial Health"
        };
        // Case-insensitive scan over the finance names.
        for (String channel : financeChannels) {
            if (channel.equalsIgnoreCase(name)) {
                return true;
            }
        }
        // No finance name matched, and getRandomHint then leaves its hint empty.
        return false;
    }
    /**
     * Returns a short date label such as "Mar 14". Month and day are drawn independently on each
     * call and nothing is stored.
     */
    public static String getDate() {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        Random random = new Random();
        // Any of the 12 month abbreviations is equally likely.
        int monthIndex = random.nextInt(months.length);
        // nextInt(30) gives 0 to 29, so adding 1 yields a day from 1 to 30.
        int day = random.nextInt(30) + 1;

        return months[monthIndex] + " " + day;

    }


    /**
     * Returns one canned bot reply chosen uniformly. The constructor calls it on first run to get
     * the preview for bot rows.
     */
    public static String getRandomBotResponse() {
        String[] botResponses = {
                "Welcome! How can I assist you today?",
                "Please enter your command.",
                "I'm here to help. Type /help for a list of commands.",
                "What would you like me to do?",
                "Processing your request...",
                "Invalid command. Try again with /help.",
                "Hello! How can I assist?",
                "Please wait while I process your request.",
                "Thank you for using this bot!",
                "Your request has been successfully completed.",
                "I couldn't understand that. Please try again.",
                "Command received. Working on it!",
                "Here’s what I found for you.",
                "I can help you with different tasks. Just ask!",
                "How can I be of service?",
                "If you need assistance, type /help.",
                "I didn’t get that. Can you rephrase?",
                "Your command has been executed.",
                "Looking for something? Let me know!",
                "Please hold on, I'm checking that for you.",
                "Sure! What can I do for you?",
                "Here's the information you requested.",
                "I’m sorry, but I couldn’t find that.",
                "Ready for your next command!",
                "Type /start to begin using this bot.",
                "Do you need more details? Type /info.",
                "Can I assist you with anything else?",
                "Here’s a quick tip: Use /menu for all options.",
                "I'm sorry, that feature is currently unavailable.",
                "Please specify what you're looking for.",
                "Your message has been sent.",
                "I’m a bot! I can help you with various tasks.",
                "Oops! I couldn't process that. Try again.",
                "Thanks for reaching out! How can I assist?",
                "Feel free to ask anything. I'm here to help.",
                "Command not recognized. Type /help for assistance.",
                "I can perform various tasks. Just tell me what you need!",
                "I hope this information is useful to you.",
                "Please enter a valid command.",
                "Is there anything else I can assist you with?",
                "I’m still learning, but I’ll do my best to help!",
                "Let me fetch that information for you.",
                "Your data is safe with me.",
                "Success! Your request has been completed.",
                "That command is not available right now.",
                "I am here to help, 24/7.",
                "Feel free to explore all my features with /menu.",
                "Let me know if you need further assistance.",
                "I’m here to make things easier for you.",
                "You can always count on me!",
                "I'm working on that request. Please wait.",
                "I’ve found the following result for you.",
                "I apologize, but something went wrong. Please try again.",
                "Type /start to see what I can do.",
                "Here are your options. Choose wisely!",
                "Thanks for using this bot! How else can I help?",
                "I didn’t catch that. Could you rephrase?",
                "Let me guide you through the process.",
                "Your file has been uploaded successfully.",
                "What would you like to do next?",
                "I can help with that. Let’s get started!",
                "If you need help, type /help anytime.",
                "That’s not a valid input. Please try again.",
                "I’m on it! Just give me a moment.",
                "Unfortunately, I can’t do that. Try something else!",
                "Processing... Please wait.",
                "I’m glad to assist you with that.",
                "Let me handle that for you.",
                "You’ve reached the limit of requests. Please wait.",
                "Would you like more details? Type /info.",
                "For a full list of commands, type /help.",
                "I’m here to assist with anything you need.",
                "All tasks completed. What’s next?",
                "What would you like to do now?",
                "I’m ready for your next command.",
                "Let me take care of that for you!",
                "Here’s everything you need to know.",
                "I’m sorry, I don’t have that information.",
                "You can start over by typing /start.",
                "Don’t forget, I’m always here to help!",
                "I’m happy to assist with any questions you have.",
                "I’m not sure what you mean by that. Try /help.",
                "Your settings have been updated successfully.",
                "That option is currently unavailable. Please try later.",
                "I’ve saved your preferences.",
                "Is there anything else I can help you with?",
                "What task would you like me to perform?",
                "Here’s what I can do for you: /menu.",
                "You can always return to the main menu with /start.",
                "Let me know if you need help with anything else.",
                "I’m a bot, here to make your life easier!",
                "You’re doing great! Keep going.",
                "That command doesn’t seem to work. Try again.",
                "Your account has been successfully updated."
        };
        Random random = new Random();
        // Bounding nextInt by the array length keeps the index in range however many replies the
        // list holds.
        int index = random.nextInt(botResponses.length);
        return botResponses[index];
    }


    /**
     * Returns one group-chat line chosen uniformly. It is the first-run preview for groups and for
     * any type outside 0 to 3 that is not official.
     */
    public static String getRandomGroupMessage() {
        String[] randomGroupMessages = {
                "Anyone up for a meetup this weekend?",
                "Is anyone online right now?",
                "Hey guys, what's new?",
                "Any good movie suggestions for tonight?",
                "Who's up for a game night?",
                "Should we plan a road trip soon?",
                "What’s everyone doing this weekend?",
                "How's everyone’s day going?",
                "Did anyone catch the game last night?",
                "We should do a group call sometime!",
                "Who's free for a coffee run later?",
                "Has anyone tried that new restaurant?",
                "What's the plan for this weekend?",
                "We need to plan another BBQ soon!",
                "What are y'all binge-watching these days?",
                "Is anyone up for a hike this weekend?",
                "When’s the next group outing?",
                "What’s your go-to snack during work?",
                "Let’s catch up soon, it's been a while!",
                "Anyone working on something interesting?",
                "Has anyone heard the latest news?",
                "Let’s organize a movie night soon!",
                "Who’s got funny memes to share?",
                "We need to plan a vacation together!",
                "What are you guys listening to right now?",
                "Who’s down for some online gaming?",
                "How’s everyone handling the new updates?",
                "Anyone down for a spontaneous hangout?",
                "Who’s excited for the weekend?",
                "What’s everyone’s favorite restaurant?",
                "Should we try that new café this week?",
                "How’s work going for everyone?",
                "Let’s plan a picnic for next weekend!",
                "Any recommendations for good books?",
                "Who’s cooking tonight?",
                "What’s your go-to comfort food?",
                "Let’s do a virtual meet-up!",
                "Has anyone traveled recently?",
                "What’s everyone’s dream vacation spot?",
                "We need to have a karaoke night!",
                "How’s the family, everyone?",
                "Let’s have a trivia night!",
                "Who’s up for trying a new hobby?",
                "How’s everyone’s workout routine?",
                "Let’s all share our favorite songs!",
                "Anyone interested in going camping?",
                "What's your favorite TV show right now?",
                "Who’s down for a photo challenge?",
                "Let’s start a group playlist!",
                "Any tech tips for the new software update?",
                "How’s everyone’s week been so far?",
                "What’s the best advice you've heard lately?",
                "Who’s up for a beach day?",
                "Has anyone tried a new recipe recently?",
                "What’s your go-to podcast?",
                "Let’s make a bucket list together!",
                "Anyone have weekend plans?",
                "What’s everyone’s favorite snack?",
                "Who’s planning to travel soon?",
                "We need to do a potluck sometime!",
                "Has anyone taken up a new hobby?",
                "Who’s watched the latest episode of that series?",
                "How’s the new project coming along?",
                "Let’s make this group active again!",
                "Anyone free for a walk later?",
                "Who’s up for some video games tonight?",
                "What’s the best place to visit nearby?",
                "Let’s all share our favorite quotes!",
                "Who's in for a night out?",
                "Any good news to share?",
                "Let’s do a weekend brunch!",
                "Has anyone tried a new coffee spot?",
                "How’s everyone holding up these days?",
                "What’s everyone’s favorite app right now?",
                "Should we have a movie marathon?",
                "Who’s free for a chill evening?",
                "What’s everyone’s favorite weekend activity?",
                "Let’s have a board game night soon!",
                "Has anyone seen any good movies lately?",
                "Who’s going out tonight?",
                "Who’s in for a spontaneous road trip?",
                "What’s your favorite time of the year?",
                "Anyone up for some online shopping?",
                "Let’s share our favorite travel stories!",
                "Who’s up for a mini-vacation?",
                "Who’s cooking tonight?",
                "Let’s all share our latest pictures!",
                "What’s the best book you’ve read recently?",
                "Who’s tried a new sport or activity lately?",
                "Let’s plan a spa day together!",
                "Anyone into photography here?",
                "Who’s up for brunch on Sunday?",
                "Let’s do something spontaneous this week!",
                "What’s everyone’s go-to dessert?",
                "Any new food places we should try?",
                "Who’s up for some late-night chat?",
                "Let’s plan a fun adventure soon!"
        };
        Random random = new Random();
        // Each call uses a new Random and a bound equal to the array length, so every listed line
        // can be picked. A line listed twice, such as "Who’s cooking tonight?", is twice as likely
        // as the others.
        int index = random.nextInt(randomGroupMessages.length);
        return randomGroupMessages[index];
    }



    /**
     * Returns one casual one-to-one message chosen uniformly. It is the first-run preview for
     * non-official personal rows.
     */
    public static String getRandomMessage() {
        String[] randomMessages = {
                "Hey! How are you?",
                "What’s up?",
                "Are you coming fishing today?",
                "How’s your day going?",
                "Any plans for the weekend?",
                "Did you watch the game last night?",
                "Let’s catch up soon!",
                "What’s your favorite movie?",
                "I just finished a great book!",
                "Are you free for coffee tomorrow?",
                "Have you tried that new restaurant?",
                "How's work treating you?",
                "Do you want to hang out this week?",
                "I found a cool place to eat!",
                "Can’t wait for the weekend!",
                "Are you still playing that game?",
                "What do you think about the news?",
                "Let’s plan a road trip!",
                "Do you have any recommendations?",
                "What's your favorite hobby?",
                "I saw a funny meme today!",
                "What’s your go-to comfort food?",
                "Have you heard from Mark lately?",
                "I miss our chats!",
                "Do you want to join us for a hike?",
                "How’s the family doing?",
                "What’s your dream vacation?",
                "Did you see the new episode?",
                "Any updates on your project?",
                "Let’s have a movie night soon!",
                "What’s the best concert you’ve been to?",
                "How do you like your new job?",
                "Do you remember that trip we took?",
                "What’s your favorite music genre?",
                "I tried a new recipe yesterday!",
                "Do you want to go shopping?",
                "Let’s do something fun this weekend!",
                "Have you heard that new song?",
                "What’s your favorite season?",
                "I just got back from a trip!",
                "What are you binge-watching right now?",
                "Are you into podcasts?",
                "What’s your favorite way to relax?",
                "Did you get a chance to visit that place?",
                "Have you seen any good shows lately?",
                "What’s your favorite childhood memory?",
                "How’s your week going?",
                "Let’s grab lunch sometime!",
                "What are your plans for the holidays?",
                "Have you done anything exciting recently?",
                "What’s your favorite thing to do on weekends?",
                "Do you want to try that new cafe?",
                "How do you feel about the weather lately?",
                "What’s something interesting you learned recently?",
                "What’s your go-to snack?",
                "Are you planning to travel soon?",
                "Have you taken up any new hobbies?",
                "What’s your favorite way to spend a Sunday?",
                "How’s everything going with you?",
                "Did you see that viral video?",
                "What’s your favorite holiday?",
                "What are you currently reading?",
                "How’s the workout routine going?",
                "What’s something you’re looking forward to?",
                "How do you like to celebrate your birthday?",
                "What’s the best advice you’ve ever received?",
                "Are you working on anything interesting?",
                "What’s your guilty pleasure?",
                "How do you stay motivated?",
                "What’s the best gift you’ve ever received?",
                "How do you like to unwind after a long day?",
                "What’s your favorite ice cream flavor?",
                "What’s your go-to karaoke song?",
                "Are you a morning person or a night owl?",
                "What’s your favorite thing about summer?",
                "What’s the most spontaneous thing you’ve done?",
                "Have you ever tried something really crazy?",
                "What’s your biggest pet peeve?",
                "What’s the best part of your day?",
                "How do you feel about trying new foods?",
                "What’s your favorite way to stay active?",
                "What’s a skill you wish you had?",
                "How do you like to celebrate your achievements?",
                "What’s the last movie you saw?",
                "What’s something you want to learn?",
                "How do you keep in touch with friends?",
                "What’s your favorite childhood TV show?",
                "What’s your dream job?",
                "What do you think makes a good friend?",
                "What’s the best thing about your hometown?",
                "How do you usually spend your evenings?",
                "What’s something you’ve always wanted to try?",
                "What’s your favorite thing about autumn?",
                "What’s your favorite restaurant?",
                "How do you like to start your day?",
                "What’s your favorite way to show appreciation?"
        };

        Random random = new Random();
        // The bound equals the array length, so the returned index always falls inside the list.
        int index = random.nextInt(randomMessages.length);
        return randomMessages[index];
    }

    /**
     * Maps a channel name to a topic through the five name checks and returns a random hint from
     * that topic's pool. The checks run tech, health, news, entertainment, finance, and the first
     * match wins. A name found in none of the lists, or a null name, returns the empty initial
     * value, and the row's preview is then blank.
     */
    public String getRandomHint(String channelName) {
        Random random = new Random();
        // Empty value returned when no topic list contains the name.
        String hint = "";

        // For example, "AI Hub" is found by the tech check, so one of the tech hints is returned
        // and the later checks are skipped.
        if (isTechChannel(channelName)) {
            hint = techHints[random.nextInt(techHints.length)];
        } else if (isHealthChannel(channelName)) {
            hint = healthHints[random.nextInt(healthHints.length)];
        } else if (isNewsChannel(channelName)) {
            hint = newsHints[random.nextInt(newsHints.length)];
        } else if (isEntertainmentChannel(channelName)) {
            hint = entertainmentHints[random.nextInt(entertainmentHints.length)];
        } else if (isFinanceChannel(channelName)) {
            hint = financeHints[random.nextInt(financeHints.length)];
        }

        return hint;
    }





    /**
     * Reports the badge state that results from the constructor's rules, e.g. false for official
     * chats and for a stored count of 0. Because unreadView is public, callers who change its
     * visibility directly also change this answer.
     */
    public boolean isUnreadVisible(){
        return unreadView.getVisibility() == VISIBLE;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }



    /**
     * Picks a first name uniformly from the list. It is stored as randomName on first run and
     * shown as the title of non-official personal rows. Some entries are hyphenated forms such as
     * Ava-Grace.
     */
    public String getPersonalName(){
        String[] names = {"Aaron", "Abigail", "Adam", "Adrian", "Aiden", "Alex", "Alexander", "Alice", "Alicia", "Allison", "Amelia", "Andrew", "Angela", "Anna", "Anthony", "Aria", "Ariana", "Ashton", "Aubrey", "Audrey", "Austin", "Ava", "Bailey", "Benjamin", "Blake", "Brandon", "Brianna", "Brian", "Brittany", "Brody", "Brooklyn", "Caleb", "Cameron", "Caroline", "Carter", "Catherine", "Charles", "Charlotte", "Chase", "Chloe", "Christian", "Christopher", "Claire", "Cole", "Colin", "Connor", "Cooper", "Daniel", "David", "Dean", "Delilah", "Derek", "Diana", "Dylan", "Easton", "Eleanor", "Eli", "Elijah", "Elizabeth", "Ella", "Ellie", "Emily", "Emma", "Eric", "Ethan", "Eva", "Evan", "Evelyn", "Faith", "Finn", "Fiona", "Gabriel", "Gavin", "Genesis", "George", "Gianna", "Grace", "Grayson", "Hannah", "Harper", "Hazel", "Henry", "Hudson", "Hunter", "Isabella", "Isaac", "Isla", "Ivy", "Jack", "Jackson", "Jacob", "James", "Jasmine", "Jason", "Jaxon", "Jayden", "Jeremiah", "Jessica", "Jocelyn", "Jonathan", "Jordan", "Joseph", "Joshua", "Julia", "Julian", "Justin", "Kaitlyn", "Kayla", "Kaylee", "Kendall", "Kennedy", "Kevin", "Kinsley", "Kylie", "Landon", "Layla", "Leah", "Leo", "Leonardo", "Liam", "Lila", "Lillian", "Lily", "Lincoln", "Logan", "London", "Lucas", "Lucy", "Luke", "Luna", "Madeline", "Madison", "Maeve", "Mason", "Matthew", "Maverick", "Maya", "Megan", "Melanie", "Mia", "Michael", "Mila", "Miles", "Molly", "Morgan", "Nathan", "Nathaniel", "Nicholas", "Noah", "Nora", "Oliver", "Olivia", "Owen", "Paisley", "Parker", "Penelope", "Peyton", "Piper", "Quinn", "Riley", "Robert", "Ryan", "Samantha", "Samuel", "Sarah", "Savannah", "Scarlett", "Sebastian", "Serenity", "Sienna", "Sofia", "Sophia", "Spencer", "Stella", "Steven", "Sydney", "Taylor", "Theodore", "Thomas", "Tristan", "Tyler", "Valentina", "Victoria", "Violet", "William", "Wyatt", "Zoe", "Abby", "Addison", "Adeline", "Adriana", "Ainsley", "Alana", "Alayna", "Alejandra", "Alexa", "Alexandra", "Alexis", "Alina", "Alison", "Alyssa", "Amara", "Amber", "Amira", "Anastasia", "Andrea", "Angel", "Anika", "Annabelle", "Annika", "April", "Arianna", "Ashlyn", "Aspen", "Astrid", "Aubree", "Ava-Grace", "Aviana", "Azalea", "Beatrice", "Bella", "Blaire", "Bonnie", "Braelyn", "Bridget", "Briella", "Brinley", "Bristol", "Cadence", "Cali", "Callie", "Camila", "Carmen", "Carly", "Cecilia", "Celeste", "Charlee", "Charley", "Chelsea", "Cheyenne", "Chloe-Grace", "Christina", "Clementine", "Clara", "Clarissa", "Cleo", "Clover", "Coraline", "Daisy", "Dakota", "Danica", "Daphne", "Delaney", "Delia", "Destiny", "Dixie", "Dorothy", "Edith", "Elena", "Eliana", "Elise", "Eliza", "Ember", "Emersyn", "Emilia", "Emiliana", "Esmeralda", "Esther", "Everly", "Fatima", "Felicity", "Fiona-Grace", "Flora", "Francesca", "Gabriella", "Genevieve", "Gia", "Giselle", "Gwendolyn", "Hattie", "Hazel-Grace", "Heidi", "Holland", "Holly", "Hope", "Indie", "Irene", "Isabel", "Isabella-Grace", "Isabelle", "Jacqueline", "Jade", "Jane", "Jasmine-Grace", "Jayla", "Jemma", "Jennifer", "Jillian", "Jocelyn-Grace", "Joelle", "Josephine", "Josie", "Juliana", "Juliet", "Kaitlyn-Grace", "Kara", "Katherine", "Katie", "Kaya", "Keira", "Kelsey", "Kendra", "Kenzie", "Kira", "Kylie-Grace", "Lana", "Larissa", "Laura", "Lauren", "Layla-Grace", "Lea", "Leilani", "Lena", "Leona", "Lexi", "Lia", "Liliana", "Lina", "Lola", "London-Grace", "Lucia", "Lucy-Grace", "Lydia", "Mackenzie", "Madelyn", "Mae", "Magnolia", "Maisie", "Malina", "Margo", "Margot", "Mariana", "Marie", "Marley", "Matilda", "Melody", "Michaela", "Michelle", "Millie", "Miranda", "Monica", "Mya", "Nadia", "Naomi", "Natalia", "Natalie", "Nia", "Noelle", "Nola", "Nora-Grace", "Nova", "Nyah", "Oakley", "Olive", "Olivia-Grace", "Ophelia", "Paislee", "Paityn", "Paloma", "Parker-Grace", "Patience", "Paula", "Pearl", "Phoebe", "Piper-Grace", "Poppy", "Presley", "Primrose", "Priscilla", "Quincy", "Raine", "Ramona", "Reagan", "Reese", "Regina", "Remi", "Rhea", "Riley-Grace", "Rosalie", "Rose", "Rowan", "Ruby", "Ruth", "Sadie", "Sage", "Samara", "Sandra", "Sara", "Savannah-Grace", "Selena", "Seraphina", "Serena", "Shiloh", "Sienna-Grace", "Sierra", "Simone", "Skylar", "Sloan", "Sophia-Grace", "Stevie", "Summer", "Sylvia", "Tabitha", "Talia", "Tara", "Tatiana", "Tessa", "Thea", "Trinity", "Valerie", "Vanessa", "Veronica", "Vienna", "Vivian", "Waverly", "Willa", "Willow", "Wren", "Ximena", "Yara", "Zara", "Zelda", "Zoey"};
        return names[new Random().nextInt(names.length)];
    }
    /**
     * Bot avatar names. The bound 14 passed to nextInt must equal the array length: a smaller
     * bound leaves entries unreachable, and a larger one throws ArrayIndexOutOfBoundsException.
     */
    public String getRandomAvatarBot(){
        return new String[]{"avatar_persona2", "avatar_persona3", "avatar_persona4", "avatar_persona5", "avatar_persona6", "avatar_persona7", "avatar_persona8", "avatar_persona9", "avatar_persona10", "avatar_persona13", "avatar_persona14", "avatar_persona16", "avatar_persona21", "avatar_persona25"}[new Random().nextInt(14)];
    }
    /**
     * Uses the same 14 names as the bot pool, so on any single draw a bot avatar and a channel
     * avatar coincide with a chance of 1 in 14.
     */
    public String getRandomAvatarChannel(){
        return new String[]{"avatar_persona2", "avatar_persona3", "avatar_persona4", "avatar_persona5", "avatar_persona6", "avatar_persona7", "avatar_persona8", "avatar_persona9", "avatar_persona10", "avatar_persona13", "avatar_persona14", "avatar_persona16", "avatar_persona21", "avatar_persona25"}[new Random().nextInt(14)];
    }
    /**
     * Personal pool of 27 names, which includes all 14 bot and channel names. The bound 27 matches
     * the array length. The chosen name is resolved to a drawable with getIdentifier in the
     * constructor.
     */
    public String getRandomAvatarPersonal(){
        return new String[]{"avatar_persona1", "avatar_persona2", "avatar_persona3", "avatar_persona4", "avatar_persona5", "avatar_persona6", "avatar_persona7", "avatar_persona8", "avatar_persona9", "avatar_persona10", "avatar_persona11", "avatar_persona12", "avatar_persona13", "avatar_persona14", "avatar_persona15", "avatar_persona16", "avatar_persona17", "avatar_persona18", "avatar_persona19", "avatar_persona20", "avatar_persona21", "avatar_persona22", "avatar_persona23", "avatar_persona24", "avatar_persona25", "avatar_persona26", "avatar_persona27"}[new Random().nextInt(27)];
    }
    /**
     * Returns one of 12 bot titles, stored as randomBot. The bound and the array length must stay
     * equal, as in the avatar pickers.
     */
    public String getRandomOfficialBot(){
        return new String[]{"Bot Father", "Music Bot", "Game Bot", "GIF Bot", "Sticker Bot", "Poll Bot", "News Bot", "Weather Bot", "Sports Bot", "Health Bot", "Trivia Bot", "Shop Bot"}[new Random().nextInt(12)];
    }
    /**
     * Chooses a topic row uniformly, then a name within that row. Each topic therefore has a 1 in
     * 5 chance no matter how many names it holds: a row of 80 names gives each name 1 in 400.
     * Names listed twice in one row, such as Music Mania, are twice as likely as their neighbors.
     */
    public String getRandomOfficialChannel() {
        // Rows follow the order tech, news, health, entertainment, finance. A name chosen here
        // gets a hint from getRandomHint only if the matching name-list check also contains it.
        String[][] channels = {
                {
                        "Tech Vibes", "Future Gadget", "AI Hub", "Cloud Sphere", "Quantum Leap", "Code Ninja",
                        "Pixel Tech", "Data Stream", "Cyber Pulse", "Digital Forge", "Gadget Guru", "Tech Savvy",
                        "Byte Size", "Code Crush", "Innovate Now", "Nerd Alert", "Tech Whiz", "Future Sight",
                        "Giga Tech", "Circuit Dreams", "Tech Sphere", "Digital Dynamo", "Next Gen Gadgets",
                        "Smart Living", "Robotics Rave", "Techno Trends", "AI World", "Cloud Control",
                        "Gadget Grid", "Silicon Stories", "Smart Techie", "Tech Talks", "Cyber Sphere",
                        "Innovators Hub", "Code Masters", "Tech Pulse", "Data Dive", "Virtual Visions",
                        "Tech Bytes", "Code Crafters", "Cyber Creatives", "Tech Frontiers", "Gadget Galaxy",
                        "Digital Wizards", "Next Level Tech", "Byte Wise", "Tech News Daily", "Smart Solutions",
                        "Future Ready", "Tech Voyage", "Byte Savvy", "Innovation Nation", "Tech Scoop",
                        "Gadget Lovers", "AI Revolution", "Tech Insight", "Pixel Pioneers", "Cloud Innovators",
                        "Cyber Explorers", "Tech Elite", "Data Dreamers", "Digital Discoveries", "Smart Innovators",
                        "Tech Savants", "Gadget Geeks", "Future Innovators", "Tech Nomads", "Code Chasers",
                        "Digital Creatives", "Tech Savvy Students", "Future Visionaries", "Tech Minds",
                        "Virtual Tech", "Innovation Explorers", "Cyber Ninjas", "Tech Pioneers", "Tech Tonic",
                        "Gadget Whispers", "Byte Revolution", "Digital Pathfinders", "Tech Crafters", "AI Pioneers",
                        "Data Dynamos", "Cyber Savvy", "Tech Marvels", "Future Gurus", "Tech Enthusiasts",
                        "Code Wizards", "Innovate And Inspire"
                },
                {
                        "World News Now", "Global Times", "Daily Digest", "Hot Spot News", "News Wave",
                        "Flash Report", "Prime News", "Rapid Update", "Insight Today", "Breaking Bulletin",
                        "Today In News", "Current Events", "The Daily Fix", "News Tracker", "Instant Updates",
                        "Global Updates", "Headline Happenings", "Daily News Brief", "Top Stories", "Around The World",
                        "News In Brief", "Headline Alerts", "News Flash", "Global Watch", "Reporters Roundup",
                        "The Daily Briefing", "News Scope", "Info Burst", "Instant News", "Live Updates",
                        "News Radar", "News Bytes", "Trending Topics", "Flash News", "The News Minute",
                        "Quick News", "Daily Brief", "News Watch", "Fact Finder", "Insightful Reports",
                        "The Pulse", "News Review", "Current Affairs", "Headline News", "News Center",
                        "Top News", "News Lounge", "Alert News", "Breaking Headlines", "Hot News",
                        "Up To Date News", "Key Updates", "News Coverage", "Top Stories Today", "The News Digest",
                        "Global News Watch", "Trending Updates", "Quick Digest", "Spotlight News", "News Highlights",
                        "Daily Global", "News Day", "The News Stream", "Current Highlights", "News Connect",
                        "Alert Updates", "Rapid Report", "News Insights", "The Daily Pulse", "The Informant",
                        "News Nook", "News Insights", "Live News Now", "Top Updates", "World Headlines",
                        "Now In News", "News Voice", "The Brief", "Event Horizon News", "The Daily Horizon",
                        "News Trends", "Spotlight Today", "Global Pulse", "The New Report", "News Chronicles",
                        "The Buzz", "The Headline Spot", "Daily Dose", "The Global Report"
                },
                {
                        "Health Plus", "Fit Life Daily", "Wellness Hub", "Mind And Body", "Vital Care",
                        "Healthy Living", "Pure Health", "Body Balance", "Nutrition Corner", "Life Boost",
                        "Health Matters", "Wellness Warrior", "Fitness Focus", "Health Wise", "Active Lifestyle",
                        "Healthy Habits", "Mindful Living", "Total Wellness", "Wellness Journey", "Fit Fam",
                        "Nourish Yourself", "Vitality Zone", "Health And Happiness", "Wellness Whisper",
                        "Balanced Life", "Health IQ", "Wellness Waves", "Fit For Life", "Health Savvy",
                        "Mindfulness Matters", "Vitality Boost", "Wellness Goals", "Fit Journey",
                        "Healthy You", "Body And Soul", "Wholesome Living", "Wellness World", "Fit And Fabulous",
                        "Healthy Choices", "Holistic Health", "Nutrition Nerds", "Active Wellness", "Health Hub",
                        "Fit And Healthy", "Wellness Wisdom", "Health Enhancers", "Mind And Wellness", "Health Warriors",
                        "Fit And Fun", "Health Focus", "Wellness Vibes", "Healthy Path", "Mindful Health",
                        "Wellness Today", "Total Health", "Fit Friends", "Healthy Minds", "Wholesome Health",
                        "Vitality Vibes", "Health Advocates", "Fit For Wellness", "Healthy Inspiration",
                        "Wellness And You", "Health Tips Daily", "Mindful Eating", "Holistic Wellness",
                        "Healthy Family", "Fit And Strong", "Vitality Experts", "Wellness Inspiration",
                        "Healthy Transformation", "Fit Life Goals", "Mind Body Balance", "Wellness Essentials",
                        "Health Nook", "Fit Lifestyle", "Nourish Your Body", "Wellness Warriors", "Total Body Health",
                        "Healthy Connections", "Health Educators", "Mindful Wellbeing", "Vitality Lifestyle",
                        "Balanced Wellness", "Wellness Community", "Health Inspirations", "Wellness Matters"
                },
                {
                        "Movie Mania", "Pop Culture Buzz", "Show Time", "Star Talks", "Music Zone",
                        "Celebrity Spot", "Epic Films", "Fun Flicks", "Gossip Central", "Fan World",
                        "Entertainment Wave", "Cinema Magic", "Movie Buffs", "TV Addicts", "Music Lovers",
                        "Culture Craze", "Star Studded", "Pop Fanatics", "Concert Chronicles", "Film Frenzy",
                        "Show Biz", "Entertainment Insider", "Box Office Buzz", "Theater Talk", "Music Magic",
                        "Celebrity News", "Entertainment Central", "Hollywood Highlights", "Film Fanatics",
                        "TV Time", "Pop Culture Pulse", "Music Vibes", "Reality Check", "The Movie Scene",
                        "Behind The Scenes", "Star Gossip", "Pop Culture Picks", "Entertainment Tonight",
                        "Cultural Chronicles", "Cinema Central", "Film Focus", "Music Mania", "Gossip Corner",
                        "The Entertainment Zone", "Flick Friends", "Star Spotting", "Buzzing Beats",
                        "Film Favourites", "Entertainment Update", "Celebrity Gaze", "Showtime Shuffle",
                        "Pop Culture Recap", "Film Buffs Unite", "Entertainment Zone", "Music Mania",
                        "Cultural Commentary", "Film Favorites", "Star Studies", "Pop Pulse", "Entertainment Chat",
                        "Cinematic Stories", "The Music Room", "Celebrity Chat", "Cultural Discussions",
                        "Entertainment Empire", "Showbiz Secrets", "Film Frenzy", "Cinematic Adventures",
                        "Pop Culture Digest", "The Movie Report", "Behind The Curtain", "The Celebrity Circuit",
                        "Music Explorations", "Cultural Highlights", "Pop Culture Panorama", "Film Buffs",
                        "Entertainment Extravaganza", "Star Studies", "Music Memoirs", "Cinematic Review",
                        "The Pop Culture Chronicle"
                },
                {
                        "Money Matters", "Wealth Tracker", "Crypto Insight", "Stock Watch", "Biz Trends",
                        "Economy Pulse", "Fin Tech Watch", "Market Minds", "Invest Smart", "Trade Talks",
                        "Finance Focus", "Investment Insights", "Money Moves", "The Economic Times", "Financial Freedom",
                        "Wealth Builders", "Investment Strategies", "Market Updates", "Economy Watch",
                        "Personal Finance Hub", "Budgeting Basics", "Financial Fitness", "Wealth Management",
                        "Stock Market Insights", "Crypto Watch", "Investment Opportunities", "Financial Independence",
                        "Wealth Wisdom", "Smart Investing", "Money Management", "The Wealth Report",
                        "Economic Insights", "Investment Buzz", "Finance Guru", "Market Analysis",
                        "EconoVibes", "Financial Intelligence", "Wealth Creation", "Market Trends",
                        "Investment Pulse", "Smart Wealth", "Economic Strategies", "Wealth Reports",
                        "Finance Fundamentals", "Financial Strategies", "Investment Review", "Market News",
                        "EconoBuzz", "Finance Chronicles", "Wealth Insights", "Investment Trends",
                        "Crypto Chronicles", "Smart Money", "Market Savvy", "Investment Compass",
                        "Financial Forecasts", "Economic Highlights", "Wealth Insights", "Finance Digest",
                        "Wealthy Mindset", "Smart Assets", "Money Management Tips", "Investment Mindset",
                        "Finance Spotlight", "Market Forecast", "Finance and You", "Investment Essentials",
                        "Wealth Lab", "Finance Trends", "Economic Explorer", "Financial Success",
                        "Wealth Journey", "Investment News", "Market Edge", "Finance Today", "Smart Financial Decisions",
                        "Wealth Builders Network", "Investment Analysis", "Financial Health"
                }
        };

        Random random = new Random();
        // Picks the row first, so the column bound below can depend on that row's length.
        int row = random.nextInt(channels.length);
        // The column is bounded by the chosen row's own length because the rows differ in size.
        int col = random.nextInt(channels[row].length);
        return channels[row][col];
    }



    /**
     * Forces a fixed row height of 67dp whatever the height spec says, and takes the full width
     * the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is read straight from the parent's spec; its mode is not consulted.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // dp converts 67 density-independent pixels to device pixels, so the row keeps the same
        // physical size across screen densities.
        int height = AndroidUtilities.dp(67f);

        // Measures the content view to exactly the inner width after horizontal padding and
        // exactly the fixed height, so its children are laid out within the 67dp row.
        contentView.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // Passes the same fixed height to the frame's own measurement so the frame and its content
        // agree. The width spec is forwarded unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setCompact(boolean compact) {
    }


    /**
     * Below half opacity the frame reports touches as unhandled, so the event goes back up to its
     * parent, e.g. while the row is faded out. At 0.5 or above, the normal frame handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getAlpha() < 0.5f) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
